package ai.torletor.torletor.activity;

import ai.torletor.torletor.R;
import ai.torletor.torletor.views.EditActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    private static final int STORAGE_PERMISSION_CODE = 100;
    public Context mContext;
    private ValueCallback<Uri[]> uploadMessage;
    private WebView webView;

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers that use mContext get null if they are called before onCreate.
        this.mContext = this;
    }

    public void OpenLinkInBrowser(String link) {
        if (link != null && !link.isEmpty()) {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(link));
            // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
                return;
            } else {
                Toast.makeText(this, "没有可用的浏览器应用", 0).show();
                return;
            }
        }
        Toast.makeText(this, "无效的链接", 0).show();
    }

    public void showToast(String message) {
        Toast.makeText(this.mContext, message, 0).show();
    }

    public void showToastSync(String message) {
        // Callable from any thread: the toast is shown on the main thread.
        runOnUiThread(() -> Toast.makeText(this.mContext, message, 0).show());
    }

    public void navigateTo(Class<?> activityClass) {
        startActivity(new Intent(this.mContext, activityClass));
    }

    public void navigateTo(Class<?> activityClass, String extraKey, String extraValue) {
        Intent intent = new Intent(this.mContext, activityClass);
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the target becomes
        // the only activity in a fresh task. finish() then also ends this one.
        intent.setFlags(268468224);
        intent.putExtra(extraKey, extraValue);
        startActivity(intent);
        finish();
    }

    public void navigateTo(Class<?> activityClass, String extraKey1, String extraValue1, String extraKey2, String extraValue2) {
        Intent intent = new Intent(this.mContext, activityClass);
        intent.putExtra(extraKey1, extraValue1);
        intent.putExtra(extraKey2, extraValue2);
        startActivity(intent);
    }

    protected void saveStringToSp(String key, String value) {
        // Mode 0 is MODE_PRIVATE. All three helpers share the "sp_twit" file, so keys must be
        // unique across callers.
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void removeStringFromSp(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
        Log.d("WebAppInterface", "Removed from SharedPreferences: " + key);
    }

    protected String getStringFromSp(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", 0);
        // A missing key yields "defaultUser", not null, so callers cannot tell a stored
        // "defaultUser" from an absent one.
        return sharedPreferences.getString(key, "defaultUser");
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(this.mContext, toast, 0).show();
        }

        @JavascriptInterface
        public String getData() {
            return "Hello from Android!";
        }

        @JavascriptInterface
        public void sendAndroidTorleTor(String jsonData) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String fileName = jsonObject.getString("fileName");
                String fileData = jsonObject.getString("data");
                // A "mind_string" message returns before any file handling, whatever its data.
                if (fileName.equals("mind_string")) {
                    if (fileData.equals("exit")) {
                        return;
                    }
                    return;
                }
                if (ContextCompat.checkSelfPermission(this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // Precondition: this interface's context must be an EditActivity, or the cast
                    // throws and the catch below reports it as a toast. When permission is
                    // missing, the file is not saved on this call. The request code 100 matches
                    // the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions((EditActivity) this.mContext, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                } else {
                    saveBase64File(fileName, fileData);
                }
            } catch (Exception e) {
                Log.e("TAG", "An error occurred", e);
                Toast.makeText(this.mContext, "Error: " + e.getMessage(), 0).show();
            }
        }

        private void saveBase64File(String fileName, String base64Data) {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
            // not caught here and reaches the catch in sendAndroidTorleTor.
            byte[] fileBytes = Base64.decode(base64Data, 0);
            FileOutputStream fos = null;
            try {
                try {
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(downloadsDir, fileName);
                    String basePath = downloadsDir.getCanonicalPath();
                    // Canonical paths resolve "..", so names like "../x" or an absolute path fall
                    // outside Downloads and are rejected. The trailing separator also rejects a
                    // sibling such as "DownloadsX", and an empty name, which resolves to Downloads
                    // itself.
                    if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    fos = new FileOutputStream(file);
                    fos.write(fileBytes);
                    fos.flush();
                    Toast.makeText(this.mContext, "File saved: " + file.getAbsolutePath(), 0).show();
                } catch (IOException e) {
                    Log.e("TAG", "An error occurred", e);
                    Toast.makeText(this.mContext, "Error saving file: " + e.getMessage(), 0).show();
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e2) {
                        Log.e("TAG", "An error occurred", e2);
                    }
                }
            }
        }
    }

    public void navigateToFragment(int destId) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navController.navigate(destId);
    }

    /**
     * The settings of every page WebView in the app, the tab pages' included (BaseFragment).
     */
    static void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(2);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // This overrides the setCacheMode(2) above. The effective mode is -1, LOAD_DEFAULT.
        webSettings.setCacheMode(-1);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A secure page loads no plain-HTTP resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Only the first call configures a WebView. Later calls ignore the webView argument and steer
     * the first one to the new URL through history.pushState plus a reload.
     */
    public void openWebView(WebView webView, String url) {
        if (this.webView != null) {
            // The URL is passed as a quoted JS string literal so it cannot break out of the script
            String script = "history.pushState({}, '', " + JSONObject.quote(url) + ");";
            this.webView.evaluateJavascript(script, null);
            this.webView.evaluateJavascript("location.reload();", null);
            return;
        }
        this.webView = webView;
        configureWebSettings(webView.getSettings());
        // Page scripts reach this object as window.Android. Only methods marked
        // @JavascriptInterface are callable from them.
        this.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public void onProgressChanged(WebView view, int progress) {
                System.out.println("Loading progress: " + progress + "%");
            }

            @Override // android.webkit.WebChromeClient
            public void onReceivedTitle(WebView view, String title) {
                BaseActivity.this.setTitle(title);
            }

            @Override // android.webkit.WebChromeClient
            public boolean onShowFileChooser(WebView webView2, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app has taken over this file request. The
                // callback is kept in uploadMessage.
                BaseActivity.this.uploadMessage = filePathCallback;
                return true;
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("WebViewError", "SSL Error: " + error.getPrimaryError());
                // Any SSL error aborts the load; no error is let through.
                handler.cancel();
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e("WebViewError", "Error loading page: " + error.getDescription());
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url2) {
                super.onPageFinished(view, url2);
                Log.d("WebView", "加载成功" + url2);
            }
        });
        this.webView.loadUrl(url);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // grantResults can be empty if the request was interrupted, and that case counts as
            // denied. 0 is PERMISSION_GRANTED.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Toast.makeText(this, "Permission granted", 0).show();
            } else {
                Toast.makeText(this, "Permission denied", 0).show();
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        if (webView != null) {
            // The WebView is released only once, here, when the activity is destroyed.
            webView.destroy();
        }
    }
}

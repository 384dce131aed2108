/*
 * Base activity with shared helpers: links opened in an outside app, toasts, starting other
 * activities, a private preferences file, and one WebView with a script bridge. openWebView stores
 * the WebView on its first call, sets it up and loads the URL. Later calls only reload that same
 * view at a new address. The bridge can save base64 data from the page into the public Downloads
 * folder. A storage permission it asks for is answered in onRequestPermissionsResult, and
 * onDestroy destroys the stored WebView.
 */
package ai.torletor.torletor.activity;

import ai.torletor.torletor.R;
import ai.torletor.torletor.views.EditActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
    /**
     * The same request code is sent by the bridge and checked in onRequestPermissionsResult, so
     * the two must stay equal.
     */
    private static final int STORAGE_PERMISSION_CODE = 100;
    /**
     * Set in onCreate, so the helpers that use it only work once onCreate has run.
     */
    public Context mContext;
    /**
     * Holds the callback from the latest file chooser request from the page, and each new request
     * replaces it.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Stays null until the first openWebView call. After that, being non-null makes openWebView
     * reload this view instead of setting up the one it is given.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
    }

    /**
     * A null or empty link shows the invalid-link toast. A link that no installed app can view
     * shows the no-browser toast, and only a link that resolves is started.
     */
    public void OpenLinkInBrowser(String link) {
        if (link != null && !link.isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(link));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
                return;
            } else {
                Toast.makeText(this, "没有可用的浏览器应用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this, "无效的链接", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toast at once, so the caller must be on the main thread; showToastSync is for
     * other threads.
     */
    public void showToast(String message) {
        Toast.makeText(this.mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastSync(String message) {
        // Callable from any thread: the toast is shown on the main thread.
        runOnUiThread(() -> Toast.makeText(this.mContext, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * A plain start: this activity stays on the back stack.
     */
    public void navigateTo(Class<?> activityClass) {
        startActivity(new Intent(this.mContext, activityClass));
    }

    public void navigateTo(Class<?> activityClass, String extraKey, String extraValue) {
        Intent intent = new Intent(this.mContext, activityClass);
        // The target becomes the only activity in a fresh task. finish() then also ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(extraKey, extraValue);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the one-extra form, this sets no flags and does not finish, so the back stack is
     * kept.
     */
    public void navigateTo(Class<?> activityClass, String extraKey1, String extraValue1, String extraKey2, String extraValue2) {
        Intent intent = new Intent(this.mContext, activityClass);
        intent.putExtra(extraKey1, extraValue1);
        intent.putExtra(extraKey2, extraValue2);
        startActivity(intent);
    }

    protected void saveStringToSp(String key, String value) {
        // All three helpers share the "sp_twit" file, so keys must be unique across callers.
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    protected void removeStringFromSp(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
        Log.d("WebAppInterface", "Removed from SharedPreferences: " + key);
    }

    /**
     * A missing key returns "defaultUser", so a caller cannot tell an absent key from a stored
     * "defaultUser".
     */
    protected String getStringFromSp(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("sp_twit", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "defaultUser");
    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(this.mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public String getData() {
            // Always returns the same fixed text.
            return "Hello from Android!";
        }

        @JavascriptInterface
        public void sendAndroidTorleTor(String jsonData) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String fileName = jsonObject.getString("fileName");
                String fileData = jsonObject.getString("data");
                // The name "mind_string" returns without saving, whatever the data holds.
                if (fileName.equals("mind_string")) {
                    if (fileData.equals("exit")) {
                        return;
                    }
                    return;
                }
                if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Precondition: this interface's context must be an EditActivity, or the cast
                    // throws and the catch below reports it as a toast. When permission is
                    // missing, the file is not saved on this call. The request code matches the
                    // check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions((EditActivity) this.mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                } else {
                    saveBase64File(fileName, fileData);
                }
            } catch (Exception e) {
                Log.e("TAG", "An error occurred", e);
                Toast.makeText(this.mContext, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The canonical path check keeps the file directly under Downloads or below it. For
         * example, "../x" resolves to the parent of Downloads, fails the prefix test and ends in
         * the error toast. An empty name resolves to Downloads itself, and since it lacks the
         * trailing separator it is rejected too.
         */
        private void saveBase64File(String fileName, String base64Data) {
            // Malformed input throws IllegalArgumentException, which is not caught here and
            // reaches the catch in sendAndroidTorleTor.
            byte[] fileBytes = Base64.decode(base64Data, Base64.DEFAULT);
            FileOutputStream fos = null;
            try {
                try {
                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(downloadsDir, fileName);
                    String basePath = downloadsDir.getCanonicalPath();
                    if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // An existing file with the same name is overwritten.
                    fos = new FileOutputStream(file);
                    fos.write(fileBytes);
                    fos.flush();
                    Toast.makeText(this.mContext, "File saved: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Log.e("TAG", "An error occurred", e);
                    Toast.makeText(this.mContext, "Error saving file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } finally {
                // Runs even when the write or the path check failed, so the stream is closed on
                // every path that opened it.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                        Log.e("TAG", "An error occurred", closeError);
                    }
                }
            }
        }
    }

    public void navigateToFragment(int destId) {
        // Throws IllegalStateException unless the current layout holds the nav host with this id.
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the page load file URLs.
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // This later call replaces the LOAD_NO_CACHE set above, so LOAD_DEFAULT is the cache mode
        // in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A secure page loads no plain-HTTP resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void openWebView(WebView webView, String url) {
        // On later calls the webView argument is ignored. pushState changes the address of the
        // current page, and reload then loads that address. pushState only accepts a URL with the
        // same origin as the current page, and otherwise the script fails and the reload shows the
        // old page.
        if (this.webView != null) {
            // The URL is passed as a quoted JS string literal so it cannot break out of the script
            String script = "history.pushState({}, '', " + JSONObject.quote(url) + ");";
            this.webView.evaluateJavascript(script, null);
            this.webView.evaluateJavascript("location.reload();", null);
            return;
        }
        // Stored before setup, so any later call takes the reload branch.
        this.webView = webView;
        configureWebSettings(webView.getSettings());
        // The page reaches the bridge as window.Android, for example
        // Android.sendAndroidTorleTor(json).
        this.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                System.out.println("Loading progress: " + progress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The activity title follows each page title.
                BaseActivity.this.setTitle(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer the request through
                // this callback.
                BaseActivity.this.uploadMessage = filePathCallback;
                return true;
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("WebViewError", "SSL Error: " + error.getPrimaryError());
                // Any certificate error stops the load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors are only logged and the user sees nothing; this can also fire for failed
                // subresources, not just the main page.
                Log.e("WebViewError", "Error loading page: " + error.getDescription());
            }

            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                super.onPageFinished(view, loadedUrl);
                Log.d("WebView", "加载成功" + loadedUrl);
            }
        });
        this.webView.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach super.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // grantResults can be empty if the request was interrupted, and that case counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when openWebView was never called, so there is nothing to destroy.
        if (this.webView != null) {
            this.webView.destroy();
        }
    }
}

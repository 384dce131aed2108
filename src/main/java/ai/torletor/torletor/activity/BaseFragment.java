package ai.torletor.torletor.activity;

import ai.torletor.torletor.MainActivity;
import ai.torletor.torletor.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * Helpers shared by the tab fragments: the "sp_twit" preferences, the network check and its
 * dialog, the switch between a start panel and a web panel, and the tab pages' WebView with its
 * bridge to MainActivity.
 */
public abstract class BaseFragment extends Fragment {
    private FrameLayout panelOne;
    private FrameLayout panelTwo;
    private WebView webView;

    /**
     * Returns "defaultValue" when the key has never been written; the tabs treat that value as
     * no token.
     */
    protected String getStringFromSp(String key) {
        SharedPreferences sp = requireContext().getSharedPreferences("sp_twit", Context.MODE_PRIVATE);
        return sp.getString(key, "defaultValue");
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    protected void showNoConnectionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.network_warn)
                .setMessage(R.string.network_warn_sug)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    protected void navigateTo(Class<?> activityClass, String extraKey, String extraValue) {
        Intent intent = new Intent(requireContext(), activityClass);
        intent.putExtra(extraKey, extraValue);
        startActivity(intent);
    }

    /**
     * panelOne is the start panel, panelTwo the web panel; showWebPanel switches between them.
     */
    protected void setPanels(FrameLayout panelOne, FrameLayout panelTwo) {
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
    }

    /**
     * true shows the web panel and hides the start panel; false does the reverse.
     */
    protected void showWebPanel(boolean showWeb) {
        panelOne.setVisibility(showWeb ? View.GONE : View.VISIBLE);
        panelTwo.setVisibility(showWeb ? View.VISIBLE : View.GONE);
    }

    protected int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * As BaseActivity.openWebView: the first call configures the WebView and loads the URL; later
     * calls steer that first WebView to the new URL through history.pushState plus a reload.
     */
    protected void openWebView(WebView webView, String url) {
        if (this.webView != null) {
            this.webView.evaluateJavascript("history.pushState({}, '', " + JSONObject.quote(url) + ");", null);
            this.webView.evaluateJavascript("location.reload();", null);
            return;
        }
        this.webView = webView;
        BaseActivity.configureWebSettings(webView.getSettings());
        webView.addJavascriptInterface(new MainBridge(), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * A retained fragment's next view gets its own panels and WebView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        panelOne = null;
        panelTwo = null;
        webView = null;
    }

    /**
     * The tab pages' window.Android: each call is handed to the hosting MainActivity on its UI
     * thread.
     */
    public class MainBridge {
        private void onMain(java.util.function.Consumer<MainActivity> call) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.runOnUiThread(() -> call.accept(activity));
            }
        }

        @JavascriptInterface
        public void NewRefresh(String lang) {
            onMain(activity -> activity.NewRefresh(lang));
        }

        /**
         * Stores the page's token as "token" first; an empty token therefore signs out.
         */
        @JavascriptInterface
        public void SetToken(String token) {
            onMain(activity -> {
                activity.getSharedPreferences("sp_twit", Context.MODE_PRIVATE).edit().putString("token", token).apply();
                activity.SetToken(token);
            });
        }

        @JavascriptInterface
        public void OpenLinkInBrowser(String link) {
            onMain(activity -> activity.OpenLinkInBrowser(link));
        }

        @JavascriptInterface
        public void saveBase64File(String base64Data, String fileName) {
            onMain(activity -> activity.saveBase64File(base64Data, fileName));
        }
    }
}

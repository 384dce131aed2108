/*
 * Builds the settings screen and picks one of two panels depending on whether a saved token
 * exists. When a token is present, the web panel is shown and the WebView loads a settings page
 * whose URL carries the token and the current language code. Otherwise the other panel is shown,
 * and tapping its control either reports a missing connection or opens the login activity. Both
 * panels are registered with the base class and get the status bar height as their top padding.
 * The instance is retained across configuration changes, so onDestroyView drops every view
 * reference while the fragment object lives on.
 */
package ai.torletor.torletor.ui.notifications;

import ai.torletor.torletor.activity.BaseFragment;
import ai.torletor.torletor.databinding.FragmentNotificationsBinding;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.utils.StringUtils;
import ai.torletor.torletor.views.LoginActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

public class NotificationsFragment extends BaseFragment {


    private FragmentNotificationsBinding binding;
    private WebView webView;
    /**
     * Read again from preferences on every onCreateView, so a login made elsewhere takes effect
     * the next time the view is built.
     */
    private String token;
    private FrameLayout dashBoardOne;
    private FrameLayout dashBoardTwo;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置 Fragment 在配置变化时保持状态
        setRetainInstance(true);
    }
    /**
     * The language is applied to the context before it is read back, so the value sent to the page
     * is the short form from getCurrentLanguage, for example "zhCN" for a saved "zh_CN".
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // 获取当前保存的Token
        token = getStringFromSp("token");
        // 初始化语言设置
        LangSPUtils.initLanguage(requireContext());
        // 根据当前语言设置转换
        String language = LangSPUtils.getCurrentLanguage(requireContext());

        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // 获取 dasBoardOne
        dashBoardOne = binding.dashBoardOne;
        dashBoardTwo = binding.dashBoardTwo;
        binding.dashBoardOne22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否有网络连接
                if (!isNetworkAvailable()) {
                    showNoConnectionDialog(); // 显示没有网络连接的提示框
                } else {
                    navigateTo(LoginActivity.class, "fragment_to_navigate", "notifications");
                }
            }
        });
        setPanels(dashBoardOne,dashBoardTwo);
        // 正常使用Token
        if (StringUtils.isNotEmpty(token) && !token.equals("defaultValue") ) {
            showWebPanel(true);

            // The route is a hash fragment appended to the site root. For example, token "abc"
            // with language "jp" gives "#/folder/setting?accessToken=abc&lang=jp".
            String route = "#/folder/setting?accessToken="+token+"&lang="+language;
            String fullUrl = "https://torletor.fun/"+route;
            webView = binding.myWebView;
            openWebView(webView,fullUrl);

        }else{
            showWebPanel(false);

        }
        // Only the top padding is replaced and the other sides are kept. Because the binding is
        // inflated anew on each call, the padding is set once per view and never accumulates.
        int statusBarHeight = getStatusBarHeight();

        dashBoardOne.setPadding(dashBoardOne.getPaddingLeft(), statusBarHeight, dashBoardOne.getPaddingRight(), dashBoardOne.getPaddingBottom());
        dashBoardTwo.setPadding(dashBoardTwo.getPaddingLeft(), statusBarHeight, dashBoardTwo.getPaddingRight(), dashBoardTwo.getPaddingBottom());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding and the views so the retained fragment does not keep the destroyed view
        // hierarchy.
        binding = null;
        webView = null;
        dashBoardOne = null;
        dashBoardTwo = null;
    }

}

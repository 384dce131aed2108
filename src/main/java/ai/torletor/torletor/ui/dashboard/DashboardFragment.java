/*
 * Builds the dashboard screen from its binding. It reads the saved token and the current language,
 * wires a tap that leads to the login screen, and either loads the slides route into the web view
 * or leaves the web panel off. Both frames get the status bar height as their top padding. The
 * fragment is retained, so its fields outlive a configuration change while each new view is
 * inflated and bound again.
 */
package ai.torletor.torletor.ui.dashboard;

import ai.torletor.torletor.activity.BaseFragment;
import ai.torletor.torletor.databinding.FragmentDashboardBinding;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.utils.StringUtils;
import ai.torletor.torletor.views.LoginActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

public class DashboardFragment extends BaseFragment {

    private FragmentDashboardBinding binding;
    private FrameLayout dashBoardOne;
    private FrameLayout dashBoardTwo;
    private WebView webView;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention means onCreate runs once per instance while onCreateView runs for every new
        // view, so all view setup lives there.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取token
        token = getStringFromSp("token");
        // --------------- 设置语言 --------------------

        // 初始化语言设置
        LangSPUtils.initLanguage(requireContext());
        // 获取当前语言设置
        String language = LangSPUtils.getCurrentLanguage(requireContext());

        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        dashBoardOne = binding.dashBoardOne;
        dashBoardTwo = binding.dashBoardTwo;

        binding.dashBoardOne22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查网络连接
                if (!isNetworkAvailable()) {
                    showNoConnectionDialog();
                    return;
                }
                // Reached only after the network test above, so an offline tap shows the dialog
                // and never opens the login screen.
                navigateTo(LoginActivity.class, "fragment_to_navigate", "dashboard");
            }
        });

        setPanels(dashBoardOne, dashBoardTwo);

        // A token that is empty or equals the literal "defaultValue" counts as absent: nothing is
        // loaded and showWebPanel gets false.
        if (StringUtils.isNotEmpty(token) && !token.equals("defaultValue")) {
            showWebPanel(true);
            // With token abc and language en the route is #/folder/slides?accessToken=abc&lang=en;
            // neither value is URL-encoded.
            String route = "#/folder/slides?accessToken=" + token  + "&lang=" + language;
            String fullUrl = "https://torletor.fun/" + route;
            webView = binding.myWebView;
            openWebView(webView, fullUrl);
        }else {
            showWebPanel(false);
        }

        // Only the top padding is replaced by the status bar height; setPadding sets rather than
        // adds, so running this again on the same view would not stack it.
        int statusBarHeight = getStatusBarHeight();

        // 获取 FrameLayout 的当前内边距
        int paddingLeft = dashBoardOne.getPaddingLeft();
        int paddingRight = dashBoardOne.getPaddingRight();
        int paddingBottom = dashBoardOne.getPaddingBottom();

        // 设置新的内边距，只更新顶部内边距
        dashBoardOne.setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom);

        // 获取 FrameLayout 的当前内边距
        int paddingLeftTwo = dashBoardTwo.getPaddingLeft();
        int paddingRightTwo = dashBoardTwo.getPaddingRight();
        int paddingBottomTwo = dashBoardTwo.getPaddingBottom();

        // 设置新的内边距，只更新顶部内边距
        dashBoardTwo.setPadding(paddingLeftTwo, statusBarHeight, paddingRightTwo, paddingBottomTwo);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the retained fragment let go of the destroyed view tree; the
        // next onCreateView inflates a new binding.
        binding = null;
    }

}

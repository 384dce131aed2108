/*
 * Drives the home screen. Four image rows slide sideways without end while touch on their scroll
 * views is blocked, and a search field with a clear button loads a search route into the web view
 * when the button is tapped. onCreateView fetches view references and the token, then sets up
 * listeners, animations, panels and padding in that order. Animations start only after layout,
 * once each row has a width, and each animator is stored in a row field so onDestroyView can
 * cancel it. The web panel starts off and is switched on by a non-empty search.
 */
package ai.torletor.torletor.ui.home;

import ai.torletor.torletor.activity.BaseFragment;
import ai.torletor.torletor.databinding.FragmentHomeBinding;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.utils.StringUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding binding;

    private LinearLayout imageContainer1, imageContainer2, imageContainer3, imageContainer4;
    private ObjectAnimator animator1, animator2, animator3, animator4;
    private HorizontalScrollView horizontalOne, horizontalTwo, horizontalThree, horizontalFour;
    private EditText searchInput;
    private Button searchButton;
    private ImageButton clearButton;
    private FrameLayout dashBoardOne, dashBoardTwo;
    private String token;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes: fields such as token survive, but onCreateView
        // runs again for each new view, rebinding every view field and starting fresh animators.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // 获取token
        token = getStringFromSp("token");

        // --------------- 设置语言 --------------------

        // 初始化语言设置
        LangSPUtils.initLanguage(requireContext());
        // 获取当前语言设置
        String language = LangSPUtils.getCurrentLanguage(requireContext());

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // 初始化视图和动画
        imageContainer1 = binding.imageContainer1;
        imageContainer2 = binding.imageContainer2;
        imageContainer3 = binding.imageContainer3;
        imageContainer4 = binding.imageContainer4;
        horizontalOne = binding.horizontalOne;
        horizontalTwo = binding.horizontalTwo;
        horizontalThree = binding.horizontalThree;
        horizontalFour = binding.horizontalFour;

        searchInput = binding.homeMain3;
        searchButton = binding.homeMain4;
        clearButton = binding.homeMain5;

        dashBoardOne = binding.dashBoardOne;
        dashBoardTwo = binding.dashBoardTwo;
        // The web view is loaded only from the search button; nothing is opened at start.
        webView = binding.myWebView;

        // 监听 input输入框
        setupEditTextListener();

        // 查找 overlay View
        View overlay = binding.overlay;

        // 设置点击事件
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the field closes the keyboard for searchInput.
                hideKeyboard(searchInput); // 隐藏键盘
            }
        });

        // 清空输入框
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher with an empty sequence, which also hides the
                // clear button.
                searchInput.setText("");
            }
        });

        // 设置动画
        setupAnimation(imageContainer1, true);  // 第一行从右往左
        setupAnimation(imageContainer2, false); // 第二行从左往右
        setupAnimation(imageContainer3, true);  // 第三行从右往左
        setupAnimation(imageContainer4, false); // 第四行从左往右

        // Consuming every touch keeps the user from scrolling these rows; the motion comes from
        // translating the inner containers instead.
        blockTouches(horizontalOne);
        blockTouches(horizontalTwo);
        blockTouches(horizontalThree);
        blockTouches(horizontalFour);

        // -- 仪表盘显示 --
        setPanels(dashBoardOne, dashBoardTwo);

        // The web panel starts off; the search handler turns it on.
        showWebPanel(false);

        // 点击按钮 进行关键词搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and the tap does nothing beyond
                // the network check.
                String sendTitle = searchInput.getText().toString().trim();
                String urlHome;
                // 检查网络连接
                if (!isNetworkAvailable()) {
                    // The network check comes before the empty-input check, so an offline tap
                    // shows this dialog even with an empty field.
                    showNoConnectionDialog();
                    return;
                }

                if (StringUtils.isNotEmpty(sendTitle)) {
                    hideKeyboard(v);    // 隐藏键盘
                    showWebPanel(true);  // 修改渲染层级
                    // Uri.encode percent-encodes the title, so "red car" becomes red%20car, while
                    // token and language are appended as they are.
                    String encodedTitle = Uri.encode(sendTitle);
                    // The token field is read at click time, but language is the value captured
                    // when this view was created; a language change shows up only after the view
                    // is rebuilt.
                    if(StringUtils.isNotEmpty(token) && !token.equals("defaultValue")) {
                        urlHome = "https://torletor.fun/#/home?title=" + encodedTitle + "&accessToken="+ token + "&lang=" + language;
                    }else {
                        urlHome = "https://torletor.fun/#/home?title=" + encodedTitle +  "&lang=" + language;
                    }
                    // A failure while opening the page is logged and swallowed, leaving the panel
                    // already switched on.
                    try {
                    openWebView(webView, urlHome);
                    } catch (Exception e) {
                        Log.e("错误错误", "An error occurred", e);
                    }
                }
            }
        });


        // Only dashBoardTwo and the first image row get the status bar height as top padding;
        // dashBoardOne keeps its layout padding here.
        int statusBarHeight = getStatusBarHeight();

        // 获取 FrameLayout 的当前内边距
        int paddingLeftTwo = dashBoardTwo.getPaddingLeft();
        int paddingRightTwo = dashBoardTwo.getPaddingRight();
        int paddingBottomTwo = dashBoardTwo.getPaddingBottom();

        // 设置新的内边距，只更新顶部内边距
        dashBoardTwo.setPadding(paddingLeftTwo, statusBarHeight, paddingRightTwo, paddingBottomTwo);

        // 获取 LinearLayout 的当前内边距
        int paddingLeftRow = imageContainer1.getPaddingLeft();
        int paddingRightRow = imageContainer1.getPaddingRight();
        int paddingBottomRow = imageContainer1.getPaddingBottom();

        // 设置新的内边距，只更新顶部内边距
        imageContainer1.setPadding(paddingLeftRow, statusBarHeight, paddingRightRow, paddingBottomRow);

        return root;
    }

    /**
     * 禁用横向滚动视图的触摸
     */
    private void blockTouches(HorizontalScrollView horizontalView) {
        horizontalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁用 HorizontalScrollView 的所有手势响应
                return true;
            }
        });
    }

    // 搜索输入框监听
    private void setupEditTextListener() {
        // Sets the clear button's visibility from the text length on every change, including
        // changes made in code.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要在值改变前做任何事情
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当有内容输入时，显示按钮；否则，隐藏按钮
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE); // 显示按钮
                } else {
                    clearButton.setVisibility(View.GONE); // 隐藏按钮
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置 图像动画
     */
    private void setupAnimation(LinearLayout imageContainer, boolean rightToLeft) {
        // The listener removes itself on its first call, so each row starts its animation once,
        // after layout has given it a width.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startScrollingAnimation(imageContainer, rightToLeft);
            }
        });
    }

    private void startScrollingAnimation(LinearLayout imageContainer, boolean rightToLeft) {
        // Integer half of the row width: 2001 px gives 1000, and a row with zero width gives 0, so
        // the animator moves nothing.
        int scrollWidth = imageContainer.getWidth() / 2;
        // Right-to-left rows move from 0 to -scrollWidth, the others from -scrollWidth back to 0;
        // with 1000 that is a 1000 px shift every 35 seconds at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageContainer, "translationX", rightToLeft ? 0 : -scrollWidth, rightToLeft ? -scrollWidth : 0);
        animator.setDuration(35000); // 动画持续时间
        // With infinite repeats the animator never ends by itself, so onAnimationEnd below runs
        // only when it is ended or cancelled from outside.
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            // Set by onAnimationCancel, which is delivered before onAnimationEnd when cancel is
            // called.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled row stays still; only an animation that ran to its end starts again.
                if (cancelled) {
                    return;
                }
                // Resets the row to its start offset and builds a new animator with the same
                // direction, which then replaces the stored one.
                imageContainer.setTranslationX(rightToLeft ? 0 : -scrollWidth);
                startScrollingAnimation(imageContainer, rightToLeft);
            }
        });
        // Kept per row so that the view's destruction can cancel it.
        if (imageContainer == imageContainer1) {
            animator1 = animator;
        } else if (imageContainer == imageContainer2) {
            animator2 = animator;
        } else if (imageContainer == imageContainer3) {
            animator3 = animator;
        } else if (imageContainer == imageContainer4) {
            animator4 = animator;
        }
        // Started after storing, so the field already refers to this animator when a cancel
        // arrives.
        animator.start();
    }

    // fragment 的视图销毁时 释放资源: the retained fragment's next view starts its own animators
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before its rows were laid out, when no animator
        // has been created yet.
        if (animator1 != null) animator1.cancel();
        if (animator2 != null) animator2.cancel();
        if (animator3 != null) animator3.cancel();
        if (animator4 != null) animator4.cancel();
    }

    private void delDashBoardTwo() {

    }
}

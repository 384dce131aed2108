/*
 * Hosts three bottom-navigation tabs (home, dashboard, notifications) as fragments that are kept
 * alive and switched by hide and show rather than by the NavController. onCreate builds the UI and
 * then picks the first tab. On a fresh start it takes the tab from the "fragment_to_navigate"
 * extra; after recreation it restores the tabs from the navigation host's child fragment manager;
 * either way it then clears the intent. fragmentMap, currentFragment and selectedTab are the
 * shared tab state: the navigation listener fills and reads them, DelStorage drops cached tabs
 * other than the selected one, and NewRefresh stores a language and restarts the activity on the
 * current tab. On a networked start before the first-run flag is stored, it loads a page in a
 * WebView that is in no layout. It also requests storage permission and hands activity results to
 * FileUtils.
 */
package ai.torletor.torletor;

import ai.torletor.torletor.activity.SharedViewModel;
import ai.torletor.torletor.databinding.ActivityMainBinding;
import ai.torletor.torletor.ui.dashboard.DashboardFragment;
import ai.torletor.torletor.ui.home.HomeFragment;
import ai.torletor.torletor.ui.notifications.NotificationsFragment;
import ai.torletor.torletor.utils.FileUtils;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.utils.Logger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Wired to the toolbar and the nav view during setup; tab switching itself goes through
     * fragmentManager, not this controller.
     */
    private NavController navController;
    /**
     * Scoped to this activity, so fragments that ask for SharedViewModel from this activity
     * receive the same instance.
     */
    private SharedViewModel viewModel;

    /**
     * Tab fragments keyed by "HOME", "DASHBOARD" or "NOTIFICATIONS". A missing key means the tab
     * is created and added again the next time it is selected.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    /**
     * Set by onCreate from the start tab or the restored visible tab, and replaced by the listener
     * on each tab switch.
     */
    private Fragment currentFragment;
    /**
     * Child manager of the navigation host fragment, set in onCreate; every tab add, hide, show
     * and remove in this class goes through it.
     */
    private FragmentManager fragmentManager;
    /**
     * Tab name of the last listener selection, starting empty. It is compared with "HOME" to
     * detect a repeated tap on home, and DelStorage uses it to keep the selected tab cached.
     */
    private String selectedTab;
    /**
     * Receives the stored first-run value in InitializationFn, and only when the network is up;
     * otherwise it stays empty.
     */
    private String firstRunFlag;

    /**
     * Created only by InitializationFn before the first-run flag is stored; otherwise null, which
     * onDestroy checks.
     */
    private WebView webView;
    // 定义写入外部存储权限常量值
    private static final int STORAGE_PERMISSION_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and logged below, and onCreate then returns
        // normally with whatever state was built before the failure.
        try {
            firstRunFlag = "";

            EdgeToEdge.enable(this);
            super.onCreate(savedInstanceState);

            // == 语言设置 ==
            LangSPUtils.getDefaultLanguageString();
            selectedTab = "";
            LangSPUtils.initLanguage(this);
            // == 界面初始化 ==
            binding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The toolbar must be the support action bar before setupActionBarWithNavController,
            // which works on that action bar.
            setSupportActionBar(binding.toolbar);

            // 导航控制器初始化
            BottomNavigationView navView = findViewById(R.id.nav_view);
            // These three destinations count as top-level, so the action bar shows no up arrow on
            // any of them.
            AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(
                    R.id.navigation_home,
                    R.id.navigation_dashboard,
                    R.id.navigation_notifications
            ).build();
            // Looks the host up by view id, so it needs setContentView to have run first.
            navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig);
            // This installs NavigationUI's own selection listener on navView; the listener set
            // below replaces it, so tab taps switch fragments by hand.
            NavigationUI.setupWithNavController(binding.navView, navController);

            // ViewModel 初始化
            viewModel = new ViewModelProvider(this).get(SharedViewModel.class);


            // The tabs live in the navigation host's own fragment manager. In the activity's, they
            // would share the host's id, and a recreated activity would take one of them for it.
            fragmentManager = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager();

            // Maps the tapped item to a tab name and creates and adds that tab's fragment if it is
            // not cached, either on first use or after DelStorage removed it. It then hides the
            // current fragment and shows the target. Returning true keeps the item marked as
            // selected.
            navView.setOnNavigationItemSelectedListener(item -> {
                String fragmentName = null;

                // 确定目标 Fragment 名称
                if (item.getItemId() == R.id.navigation_home) {
                    fragmentName = "HOME";
                } else if (item.getItemId() == R.id.navigation_dashboard) {
                    fragmentName = "DASHBOARD";
                } else if (item.getItemId() == R.id.navigation_notifications) {
                    fragmentName = "NOTIFICATIONS";
                }

                // An item that matches none of the three ids leaves fragmentName null and changes
                // no state, though the item still shows as selected.
                if (fragmentName != null) {
                    // 检查缓存
                    Fragment targetFragment = fragmentMap.get(fragmentName);
                    //为空说明上次释放了
                    if (targetFragment == null) { // 缓存中不存在该 Fragment，则创建新的
                        // A fresh fragment is cached and added with its tab name as tag, the tag
                        // the restore loop in onCreate looks up. The add is committed before the
                        // hide/show transaction, so the new fragment exists by the time it is
                        // shown.
                        switch (fragmentName) {
                            case "HOME":
                                targetFragment = new HomeFragment();
                                break;
                            case "DASHBOARD":
                                targetFragment = new DashboardFragment();
                                break;
                            case "NOTIFICATIONS":
                                targetFragment = new NotificationsFragment();
                                break;
                        }
                        // 缓存新 Fragment 的实例
                        fragmentMap.put(fragmentName, targetFragment);

                        // 添加新 Fragment 到容器
                        fragmentManager.beginTransaction()
                                .add(R.id.nav_host_fragment_activity_main, targetFragment, fragmentName)
                                .commit();
                    }

                    // 隐藏当前 Fragment，显示目标 Fragment
                    fragmentManager.beginTransaction()
                            .hide(currentFragment) // 隐藏当前 Fragment
                            .show(targetFragment)  // 显示目标 Fragment
                            .commit();

                    // 更新当前 Fragment
                    currentFragment = targetFragment;

                    //在主页时再次选中主页，恢复主页的初始视图
                    if (Objects.equals(selectedTab, "HOME") && Objects.equals(fragmentName, "HOME")) {
                        // selectedTab is updated only after this check, so here it still holds the
                        // previous tab; only a tap on home while home was already the last
                        // selection resets the home view.
                        SelectedFragmentHome(currentFragment);
                    }
                    //重新更新状态
                    selectedTab = fragmentName;
                }

                return true;
            });

// 获取 Intent 判断是否需要导航到指定 Fragment
            Intent intent = getIntent();
            // Only a fresh start reads the extra. After recreation the child fragment manager
            // already holds the tabs, so they are looked up rather than created again.
            if (savedInstanceState == null) {
                // Values are lowercase ("home", "dashboard", "notifications") and differ from the
                // uppercase tags and map keys; NewRefresh writes them. Any other value falls to
                // the home default.
                String fragmentToNavigate = intent.getStringExtra("fragment_to_navigate");
                if (fragmentToNavigate != null) {
                    // 如果存在 Intent 参数，导航到指定 Fragment
                    switch (fragmentToNavigate) {
                        case "home":
                            currentFragment = new HomeFragment();
                            fragmentMap.put("HOME", currentFragment);
                            fragmentManager.beginTransaction()
                                    .add(R.id.nav_host_fragment_activity_main, currentFragment, "HOME")
                                    .commit();
                            break;

                        case "dashboard":
                            currentFragment = new DashboardFragment();
                            fragmentMap.put("DASHBOARD", currentFragment);
                            fragmentManager.beginTransaction()
                                    .add(R.id.nav_host_fragment_activity_main, currentFragment, "DASHBOARD")
                                    .commit();

                            // This fires the listener above. The fragment is already cached, so
                            // the listener only hides and shows it and sets selectedTab to
                            // "DASHBOARD". The "home" branch makes no such call, so selectedTab
                            // stays empty until the first tap.
                            navView.setSelectedItemId(R.id.navigation_dashboard); // 更新选中状态
                            break;

                        case "notifications":
                            // As with dashboard, the setSelectedItemId call below runs the
                            // listener on the fragment already cached here, which leaves
                            // selectedTab as "NOTIFICATIONS".
                            currentFragment = new NotificationsFragment();
                            fragmentMap.put("NOTIFICATIONS", currentFragment);
                            fragmentManager.beginTransaction()
                                    .add(R.id.nav_host_fragment_activity_main, currentFragment, "NOTIFICATIONS")
                                    .commit();

                            // 设置底部导航栏的选中状态
                            navView.setSelectedItemId(R.id.navigation_notifications);
                            break;

                        default:
                            // 默认加载主页
                            currentFragment = new HomeFragment();
                            fragmentMap.put("HOME", currentFragment);
                            fragmentManager.beginTransaction()
                                    .add(R.id.nav_host_fragment_activity_main, currentFragment, "HOME")
                                    .commit();
                            break;
                    }
                } else {
                    // 默认情况加载主页
                    currentFragment = new HomeFragment();
                    fragmentMap.put("HOME", currentFragment);
                    fragmentManager.beginTransaction()
                            .add(R.id.nav_host_fragment_activity_main, currentFragment, "HOME")
                            .commit();
                }
            } else {
                // 恢复当前 Fragment（注意当前的TABNAME）: every restored tab goes back into the cache,
                // and the one not hidden is the current tab.
                for (String tag : new String[]{"HOME", "DASHBOARD", "NOTIFICATIONS"}) {
                    // A tab that DelStorage removed before recreation is not found and stays out
                    // of the cache. If more than one restored tab is visible, the last in this
                    // order becomes current. If all are hidden, currentFragment stays null and
                    // selectedTab stays empty.
                    Fragment restored = fragmentManager.findFragmentByTag(tag);
                    if (restored != null) {
                        fragmentMap.put(tag, restored);
                        if (!restored.isHidden()) {
                            currentFragment = restored;
                            selectedTab = tag;
                        }
                    }
                }
            }

            // 清除 Intent 中的参数以防止后续重复使用这些 Intent
            intent = new Intent(); // 创建一个新的空 Intent
            setIntent(intent);

            //首次初始化
            InitializationFn();
            // Both calls sit inside the try, so an exception earlier in setup skips the first-run
            // page and the permission request.
            checkStoragePermission();

        } catch (Exception e) {
            // 捕获异常并打印错误日志
            Log.d("错误错误", "Error: " + e.getMessage());

            //日志存储
            Logger.logError(this, "Error: " + e.getMessage());
            // 打印堆栈信息
            e.printStackTrace();
        }
        Log.d("错误错误", "Error: 王者荣耀");
        Logger.logError(this, "Error: 王者荣耀");
    }

    /**
     * Brings the home tab back to its first panel: if dashBoardOne is not visible, it is shown and
     * dashBoardTwo is set to GONE. A null argument falls back to the cached home fragment. A
     * fragment that is not a HomeFragment, or one with no view yet, changes nothing.
     */
    public void SelectedFragmentHome(Fragment fragment) {
        if (fragment == null) {
            // 获取当前需要加载的 Fragment（HomeFragment）
            fragment = fragmentMap.get("HOME");
        }

        // 检查类型并加载视图
        if (fragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            View rootView = homeFragment.getView();
            if (rootView != null) {
                View dashBoardOne = rootView.findViewById(R.id.dashBoardOne);
                View dashBoardTwo = rootView.findViewById(R.id.dashBoardTwo);

                // dashBoardTwo is changed only when dashBoardOne was not already visible; when
                // dashBoardOne is visible, both views stay as they are.
                if(dashBoardOne.getVisibility()!=View.VISIBLE){
                    dashBoardOne.setVisibility(View.VISIBLE);
                    dashBoardTwo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 语言切换
     */
    public void NewRefresh(String optCurrLan) {

        //当前的语言是不是指定的语言
        if (optCurrLan.equals(LangSPUtils.getCurrentLanguage(MainActivity.this))) {
            // The check uses the raw argument, before the switch below maps it to a locale code.
            return;
        }

        // Maps short codes to locale codes: "jp" to "ja", "indo" to "in_ID", "zhCN" to "zh_CN",
        // "zhtw" to "zh_TW". Any other value passes through unchanged, so "en" stays "en".
        switch (optCurrLan) {
            case "jp":
                optCurrLan = "ja";
                break;
            case "indo":
                optCurrLan = "in_ID";
                break;
            case "zhCN":
                optCurrLan = "zh_CN";
                break;
            case "zhtw":
                optCurrLan = "zh_TW";
                break;
        }

        try {
            // 获取当前显示的 Fragment
            String fragmentName = getCurrentFragmentName();
            // Compares class simple names from getCurrentFragmentName. Any current fragment other
            // than home or dashboard, or no current fragment at all, restarts on notifications.
            String fragmentToNavigate = "notifications"; // 默认值

            // 确定要导航的 Fragment
            if (Objects.equals(fragmentName, "HomeFragment")) {
                fragmentToNavigate = "home";
            } else if (Objects.equals(fragmentName, "DashboardFragment")) {
                fragmentToNavigate = "dashboard";
            }

            // 设置新的语言
            LangSPUtils.setLocale(MainActivity.this, optCurrLan);

            // 重新启动 MainActivity
            Intent newIntent = new Intent(MainActivity.this, MainActivity.class);
            //FLAG_ACTIVITY_NEW_TASK：在新的任务栈中启动活动。FLAG_ACTIVITY_CLEAR_TASK：启动前清空该任务栈中已有的 Activity。
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The restarted activity reads this extra on its fresh start to reopen the tab that
            // was showing; for example, DashboardFragment becomes "dashboard".
            newIntent.putExtra("fragment_to_navigate", fragmentToNavigate);
            startActivity(newIntent);
            finish(); // 销毁当前 Activity

        } catch (Exception e) {
            Log.e("MainActivity", "Error: " + e.getMessage(), e);
        }
    }

    /**
     * 释放指定类型的 Fragment 缓存
     *
     * @param NameType Fragment 的类型，例如 "HomeFragment"、"NotificationsFragment"、"DashboardFragment"
     */
    public void DelStorage(String NameType) {
        // NameType is a class name like "HomeFragment", while the map keys are tab names like
        // "HOME". When selectedTab is empty or unknown, selectedFragment is null and no cached
        // fragment is kept back.
        Fragment selectedFragment = fragmentMap.get(selectedTab); // 获取当前选中的 Fragment

        // 删除 HomeFragment 缓存
        switch (NameType) {
            // Each case removes the tab's fragment and its cache entry unless that fragment is the
            // selected one; the listener recreates it on the next tap.
            case "HomeFragment":
                if (fragmentMap.containsKey("HOME")) {
                    Fragment homeFragment = fragmentMap.get("HOME");
                    if (homeFragment != null && homeFragment != selectedFragment) {  // 仅当 HomeFragment 不为空且不是当前选中的 Fragment 时移除
                        // The remove transaction and the map removal go together, so the listener
                        // finds no cache entry and adds a new fragment instead of showing the
                        // removed one.
                        fragmentManager.beginTransaction().remove(homeFragment).commit(); // 移除缓存
                        fragmentMap.remove("HOME"); // 释放引用

                        Log.d("DelStorage", "HomeFragment cache cleared.");
                    } else {
                        Log.d("DelStorage", "HomeFragment is currently selected, skipping removal.");
                    }
                }
                break;

            case "NotificationsFragment":
                if (fragmentMap.containsKey("NOTIFICATIONS")) {
                    Fragment notificationsFragment = fragmentMap.get("NOTIFICATIONS");
                    if (notificationsFragment != null && notificationsFragment != selectedFragment) {  // 仅当 NotificationsFragment 不为空且不是当前选中的 Fragment 时移除
                        fragmentManager.beginTransaction().remove(notificationsFragment).commit(); // 移除缓存
                        fragmentMap.remove("NOTIFICATIONS"); // 释放引用

                        Log.d("DelStorage", "NotificationsFragment cache cleared.");
                    } else {
                        Log.d("DelStorage", "NotificationsFragment is currently selected, skipping removal.");
                    }
                }
                break;

            case "DashboardFragment":
                if (fragmentMap.containsKey("DASHBOARD")) {
                    Fragment dashboardFragment = fragmentMap.get("DASHBOARD");
                    if (dashboardFragment != null && dashboardFragment != selectedFragment) {  // 仅当 DashboardFragment 不为空且不是当前选中的 Fragment 时移除
                        fragmentManager.beginTransaction().remove(dashboardFragment).commit(); // 移除缓存
                        fragmentMap.remove("DASHBOARD"); // 释放引用

                        Log.d("DelStorage", "DashboardFragment cache cleared.");
                    } else {
                        Log.d("DelStorage", "DashboardFragment is currently selected, skipping removal.");
                    }
                }
                break;

            default:
                Log.e("DelStorage", "Unknown NameType: " + NameType);
                break;
        }
    }

    /**
     * SetToken
     * 释放 Dashboard 和 Notifications 的 Fragment 缓存
     */
    public void SetToken(String data) {
        // Home is not released here. Whichever of dashboard or notifications is the selected tab
        // is kept by DelStorage.
        DelStorage("DashboardFragment");
        DelStorage("NotificationsFragment");

    }

    /**
     * 在浏览器中打开链接
     */
    public void OpenLinkInBrowser(String link) {
        // 检查链接是否为空
        if (link == null || link.isEmpty()) {
            Toast.makeText(this, R.string.Lnvalid_link, Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建打开浏览器的 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not reject malformed text, so any non-empty string reaches
        // resolveActivity; when no app can handle it, the second toast is shown.
        intent.setData(Uri.parse(link));

        // 检查是否有应用可以处理这个 Intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent); // 启动浏览器
        } else {
            Toast.makeText(this, R.string.No_available, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 初始化页面
     * */
    public void InitializationFn() {
        //判断网络是否连接
        if (isNetworkAvailable()) {
            // getStringFromSp returns "defaultUser" for a missing key, so any value other than
            // "yes", including that default, counts as the first run not yet being done.
            String first = getStringFromSp("mind_show_first");
            firstRunFlag = first;
            if (!Objects.equals(first, "yes")) {
                // The WebView goes into a FrameLayout with 0 by 0 layout params that is never
                // attached to the window, so the page loads without being shown.
                FrameLayout frameLayout = new FrameLayout(this);
                webView = new WebView(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                frameLayout.addView(webView, params);

                String webUrl = "https://webapp.example/";
                loadWebView(webUrl);
            }
        }
    }

    /**
     * Reports only whether an active network is connected, not whether it actually reaches a given
     * server.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Both preference helpers use the private "sp_twit" file. apply makes the value visible in
     * memory at once but writes it to disk later.
     */
    protected void saveStringToSp(String key, String data) {
        String name = "sp_twit";
        SharedPreferences sp;
        sp = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        editor.apply();
    }

    protected String getStringFromSp(String key) {
        String name = "sp_twit";
        SharedPreferences sp;
        sp = getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getString(key, "defaultUser");
    }

    /**
     * Needs webView to exist already, which InitializationFn ensures by creating it first.
     * Configures the view, attaches a client that records the first-run flag, and starts loading
     * url.
     */
    private void loadWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        // 设置WebView支持Java Script
        webSettings.setJavaScriptEnabled(true);
        // 使用宽视图
        webSettings.setUseWideViewPort(true);
        // 以概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        // 开启插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 其他细节操作
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 支持DomStorage缓存，防止图片不能加载
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // This second setCacheMode call replaces the LOAD_NO_CACHE set above, so LOAD_DEFAULT is
        // the mode that applies.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // Set by onReceivedError and never reset, so after one failed load this client never
            // stores the flag for the rest of this WebView's life.
            private boolean failed;

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("WebView的打印", "加载开始了");

                // onPageFinished also fires after a failed load; the first-run flag is stored only
                // when no load failed, so a failed page is tried again on the next start.
                if (!failed) {
                    saveStringToSp("mind_show_first", "yes");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("WebView的打印", "加载结束了");
                failed = true;
            }
        });

        // 设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());

        //WebView不加载http与https的混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.loadUrl(url);

        webView.loadUrl(url);
        webView.loadUrl(url);
        webView.loadUrl(url);
    }

    /*
     * 得到当前fragment的名字
     * */
    public String getCurrentFragmentName() {
        // Returns the class simple name, such as "HomeFragment", which NewRefresh compares. With
        // no current fragment, the placeholder text matches none of those names, so NewRefresh
        // falls back to notifications.
        if (currentFragment != null) {
            return currentFragment.getClass().getSimpleName();
        }
        return "没有当前 Fragment";
    }

    /**
     * Replaced by a new FileUtils on each saveBase64File call.
     */
    private FileUtils fileUtils;

    /**
     * FileUtils.saveBase64File takes the file name first and the data second, the reverse of this
     * method's parameters.
     */
    public void saveBase64File(String base64Data, String fileName) {
        fileUtils = new FileUtils(this);
        fileUtils.saveBase64File(fileName, base64Data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever FileUtils was created by the last saveBase64File call. There is
        // none before that call, nor in an activity recreated since then.
        if (fileUtils != null) {
            fileUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onDestroy() {
        // The first-run page's WebView is in no layout, so nothing else destroys it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 检查存储权限
     */
    private void checkStoragePermission() {
        // Requests WRITE_EXTERNAL_STORAGE only when it is not granted; the answer arrives in
        // onRequestPermissionsResult under STORAGE_PERMISSION_CODE.
        Log.d("MainActivity权限", "开始判断");
        // 检查存储权限是否已授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            Log.d("MainActivity权限", "请求存储权限");
            // 请求存储权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE);
        } else {
            Log.d("MainActivity权限", "已获得存储权限");
        }
    }

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 判断请求码是否为存储权限请求
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // 检查授权结果是否成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Other request codes go only to super. An empty grantResults, as when the request
                // is cancelled, counts as denied and shows the second toast.
                Toast.makeText(this, R.string.Permisssion_granted, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.Permisssion_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

}

/*
 * Drives MainActivity under Robolectric as a user would. Each test launches it, taps
 * bottom-navigation tabs, fills Home's search field and calls methods on a WebView's JavaScript
 * bridge by reflection. It then checks the fragments, panels, loaded addresses, dialogs, toasts
 * and started intents. The helpers share the controller and activity fields, so launch() or
 * recreate() must run before any helper that reads activity. Tabs are found by the tags HOME,
 * DASHBOARD and NOTIFICATIONS, and state passes between steps through the sp_twit shared
 * preferences.
 */
package ai.torletor.torletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.torletor.torletor.databinding.ItemLocalimageBinding;
import ai.torletor.torletor.utils.GradientTextView;
import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.views.FolderFragment;
import ai.torletor.torletor.views.LoginActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application context. The activity reads the same shared preferences and
     * package manager, so values stored here before launch() are seen at startup.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch() and recreate(). recreate() needs the controller of the running activity to
     * save its state and then destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Home's image rows animate forever: frames run only as far as the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Uses the intent a launcher would send, so the manifest's launcher entry is what gets
     * started, not a hand-built intent.
     */
    private MainActivity launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private MainActivity launch(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible in that order. settle() then
        // lets posted fragment transactions and the first layout run, so tab() can find the
        // fragments.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    private void tap(int tabId) {
        // Clicks the menu item view inside the BottomNavigationView, which goes through the same
        // selection listener as a real tap. settle() lets the show or hide transaction commit.
        activity.findViewById(R.id.nav_view).findViewById(tabId).performClick();
        settle();
    }

    /** Runs what is due and a few frames (layout included). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private Fragment tab(String tag) {
        return tabs().findFragmentByTag(tag);
    }

    private FragmentManager tabs() {
        // Tabs live in the nav host fragment's child manager, not in the activity's own manager,
        // so every lookup by tag must go through it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager();
    }

    private View view(String tag, int id) {
        // requireView() throws if the tab's view has not been created, so the tab must have been
        // shown at least once.
        return tab(tag).requireView().findViewById(id);
    }

    private String lang() {
        return LangSPUtils.getCurrentLanguage(app);
    }

    private void storeToken(String token) {
        // commit() writes synchronously, unlike apply(), so the token is already stored when
        // launch() reads it.
        app.getSharedPreferences("sp_twit", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    private void search(String text) {
        ((EditText) view("HOME", R.id.homeMain3)).setText(text);
        view("HOME", R.id.homeMain4).performClick();
    }

    private Object bridge(String tag) {
        // Returns the object the tab's WebView registered under the JavaScript name Android; it is
        // null until that WebView has added the interface.
        return shadowOf((WebView) view(tag, R.id.myWebView)).getJavascriptInterface("Android");
    }

    private static void call(Object bridge, String method, String... args) throws Exception {
        // Looks the method up with one String parameter per argument, e.g. three strings find a
        // method taking (String, String, String). A method with any other parameter types makes
        // getMethod throw NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        settle();
    }

    @Test
    public void startsFromTheLauncherOnHomeLoadsTheFirstRunPageAsksForStorageAndLogs() throws Exception {
        launch();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertTrue(tab("HOME").isVisible());
        assertEquals(View.VISIBLE, view("HOME", R.id.dashBoardOne).getVisibility());
        assertEquals(View.GONE, view("HOME", R.id.dashBoardTwo).getVisibility());

        // The first-run WebView is held only in a private activity field, so it is read by
        // reflection.
        Field field = MainActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView firstRun = (WebView) field.get(activity);
        assertEquals("https://webapp.example/", shadowOf(firstRun).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, firstRun.getSettings().getMixedContentMode());
        // Before the page finishes, the flag is unset: the default comes back, which tells it
        // apart from any stored value.
        assertEquals("defaultValue", app.getSharedPreferences("sp_twit", 0).getString("mind_show_first", "defaultValue"));
        // Finishing the page through the WebView's own client is what stores yes, and the next
        // start then skips the page.
        shadowOf(firstRun).getWebViewClient().onPageFinished(firstRun, "https://webapp.example/");
        assertEquals("yes", app.getSharedPreferences("sp_twit", 0).getString("mind_show_first", null));

        // Launch asks for write-storage permission. Answering denied must produce the
        // permission-denied toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.Permisssion_denied), ShadowToast.getTextOfLatestToast());

        // The app appends errors to app_errors.log in its external files directory, and the launch
        // is expected to have logged this entry.
        String log = Files.readString(new File(activity.getExternalFilesDir(null), "app_errors.log").toPath());
        assertTrue(log.contains("Error: 王者荣耀"));
    }

    @Test
    public void aSecondStartWithTheFlagStoredLoadsNoFirstRunPage() throws Exception {
        // With the flag already yes, the activity never creates the first-run WebView, so the
        // field stays null.
        app.getSharedPreferences("sp_twit", 0).edit().putString("mind_show_first", "yes").commit();
        launch();
        Field field = MainActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        assertNull(field.get(activity));
    }

    @Test
    public void tabsHideAndShowCachedFragmentsAndReselectingHomeRestoresItsStartPanel() {
        launch();
        Fragment home = tab("HOME");
        tap(R.id.navigation_dashboard);
        Fragment dashboard = tab("DASHBOARD");
        assertTrue(dashboard.isVisible());
        assertTrue(home.isHidden());
        tap(R.id.navigation_notifications);
        assertTrue(tab("NOTIFICATIONS").isVisible());
        assertTrue(dashboard.isHidden());
        tap(R.id.navigation_dashboard);
        // Tabs are hidden and shown, never replaced, so returning to Dashboard gives back the same
        // fragment instance.
        assertSame(dashboard, tab("DASHBOARD"));
        assertTrue(dashboard.isVisible());

        tap(R.id.navigation_home);
        assertSame(home, tab("HOME"));
        // A search switches Home to its second panel. Reselecting the Home tab must reset it to
        // the first panel.
        search("slides");
        assertEquals(View.VISIBLE, view("HOME", R.id.dashBoardTwo).getVisibility());
        tap(R.id.navigation_home);
        assertEquals(View.VISIBLE, view("HOME", R.id.dashBoardOne).getVisibility());
        assertEquals(View.GONE, view("HOME", R.id.dashBoardTwo).getVisibility());
    }

    @Test
    public void homeSearchLoadsTheEncodedQueryWithTheTokenAndTheClearButtonEmptiesTheField() {
        storeToken("tok1");
        launch();
        assertTrue(view("HOME", R.id.homeMain21) instanceof GradientTextView);
        EditText input = (EditText) view("HOME", R.id.homeMain3);
        View clear = view("HOME", R.id.homeMain5);
        // Any text makes the clear button visible. Clicking it empties the field and hides the
        // button again.
        input.setText("a");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // Blank input counts as empty: nothing loads and the first panel stays.
        search("   ");
        assertNull(shadowOf((WebView) view("HOME", R.id.myWebView)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view("HOME", R.id.dashBoardOne).getVisibility());

        // The query is percent-encoded with %20 for a space, e.g. a&b c becomes a%26b%20c. The
        // stored token and the current language follow it.
        search("a&b c");
        assertEquals("https://torletor.fun/#/home?title=a%26b%20c&accessToken=tok1&lang=" + lang(),
                shadowOf((WebView) view("HOME", R.id.myWebView)).getLastLoadedUrl());
        assertEquals(View.GONE, view("HOME", R.id.dashBoardOne).getVisibility());
        assertEquals(View.VISIBLE, view("HOME", R.id.dashBoardTwo).getVisibility());

        View row = view("HOME", R.id.horizontalOne);
        // The image row's touch listener returns true for a move event, so the row consumes the
        // gesture.
        assertTrue(shadowOf(row).getOnTouchListener().onTouch(row, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0)));
    }

    @Test
    public void homeSearchOfflineShowsTheNoConnectionDialog() {
        launch();
        // A null active network makes the app's connectivity check report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search("slides");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.network_warn_sug), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf((WebView) view("HOME", R.id.myWebView)).getLastLoadedUrl());
    }

    private void checkSignedOutTab(int tabId, String tag, String route) {
        // With no token, the tab shows its first panel. Its login button starts LoginActivity with
        // the tab's route name in fragment_to_navigate.
        launch();
        tap(tabId);
        assertEquals(View.VISIBLE, view(tag, R.id.dashBoardOne).getVisibility());
        assertEquals(View.GONE, view(tag, R.id.dashBoardTwo).getVisibility());
        view(tag, R.id.dashBoardOne22).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(route, started.getStringExtra("fragment_to_navigate"));
    }

    private void checkSignedInTab(int tabId, String tag, String page) {
        // With a token, the tab shows its WebView panel and loads its folder page with the token
        // and the language. Mixed content stays disallowed.
        storeToken("tok2");
        launch();
        tap(tabId);
        assertEquals(View.GONE, view(tag, R.id.dashBoardOne).getVisibility());
        assertEquals(View.VISIBLE, view(tag, R.id.dashBoardTwo).getVisibility());
        assertEquals("https://torletor.fun/#/folder/" + page + "?accessToken=tok2&lang=" + lang(),
                shadowOf((WebView) view(tag, R.id.myWebView)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) view(tag, R.id.myWebView)).getSettings().getMixedContentMode());
    }

    @Test
    public void docsTabSignedOutOpensLoginAndOfflineShowsTheDialog() {
        checkSignedOutTab(R.id.navigation_dashboard, "DASHBOARD", "dashboard");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Earlier started intents are cleared so the null check proves that the offline click
        // started nothing; the no-connection dialog shows instead.
        shadowOf(activity).clearNextStartedActivities();
        view("DASHBOARD", R.id.dashBoardOne22).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void docsTabSignedInLoadsTheSlidesPage() {
        checkSignedInTab(R.id.navigation_dashboard, "DASHBOARD", "slides");
    }

    @Test
    public void myTabSignedOutOpensLogin() {
        checkSignedOutTab(R.id.navigation_notifications, "NOTIFICATIONS", "notifications");
    }

    @Test
    public void myTabSignedInLoadsTheSettingPage() {
        checkSignedInTab(R.id.navigation_notifications, "NOTIFICATIONS", "setting");
    }

    @Test
    public void bridgeSetTokenSignsInAndAnEmptyTokenSignsOutOnTheNextVisit() throws Exception {
        launch();
        // Visiting Dashboard first creates it while signed out. The later visit therefore checks
        // that the token is read again each time the tab is shown.
        tap(R.id.navigation_dashboard);
        tap(R.id.navigation_home);
        search("slides");
        Object bridge = bridge("HOME");
        // SetToken through Home's bridge stores the token, and Dashboard then loads signed in with
        // it.
        call(bridge, "SetToken", "tok3");
        tap(R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, view("DASHBOARD", R.id.dashBoardTwo).getVisibility());
        assertTrue(shadowOf((WebView) view("DASHBOARD", R.id.myWebView)).getLastLoadedUrl().contains("accessToken=tok3&"));

        tap(R.id.navigation_home);
        // An empty token signs out, so Dashboard falls back to its first panel on the next visit.
        call(bridge, "SetToken", "");
        tap(R.id.navigation_dashboard);
        assertEquals(View.VISIBLE, view("DASHBOARD", R.id.dashBoardOne).getVisibility());
    }

    /** Builds the activity again from its saved state, as Android does after ending the process. */
    private void recreate() {
        Bundle state = new Bundle();
        // State is saved before pause, stop and destroy, and setup(state) rebuilds from that
        // bundle. The two settles let restored fragments commit and then lay out.
        controller.saveInstanceState(state).pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
        settle();
        settle();
    }

    @Test
    public void aRecreatedActivityTakesBackItsTabsAndDropsAnEarlierPickerResult() throws Exception {
        storeToken("tok7");
        launch();
        tap(R.id.navigation_notifications);
        // Saving a file opens the document picker for a result. Its request code is kept so a
        // result can be delivered to the rebuilt activity.
        call(bridge("NOTIFICATIONS"), "saveBase64File", "aGk=", "a.pdf");
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        recreate();
        // The result reaches an activity that never started that picker. It must be ignored
        // without an error, and the tabs must survive.
        activity.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/a.pdf")));
        Fragment my = tab("NOTIFICATIONS");
        assertTrue(my.isVisible());
        // Signing out while on this tab keeps the same fragment instance.
        call(bridge("NOTIFICATIONS"), "SetToken", "");
        assertSame(my, tab("NOTIFICATIONS"));

        tap(R.id.navigation_home);
        assertTrue(tab("HOME").isVisible());
        assertTrue(my.isHidden());
        // Exactly one HOME fragment may exist after the restore, so the restored one is reused
        // rather than a second one being added.
        assertEquals(1, tabs().getFragments().stream().filter(f -> "HOME".equals(f.getTag())).count());
    }

    @Test
    public void homeRowAnimationsStopWithTheirView() {
        // Stops after start so that a wide child can be added to the first image row before the
        // later lifecycle steps run.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        LinearLayout row = activity.findViewById(R.id.imageContainer1);
        // A 2000 px wide child makes the row's content wider than the screen, which gives its
        // translation room to move.
        row.addView(new View(activity), new LinearLayout.LayoutParams(2000, 10));
        controller.postCreate(null).resume().visible();
        settle();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of frames the row has moved left, so translationX is negative.
        float moved = row.getTranslationX();
        assertTrue(moved < 0);

        recreate();
        // After recreate() the old row is detached. Its translation must not change over another
        // second, which shows its animation stopped with the view.
        moved = row.getTranslationX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(moved, row.getTranslationX(), 0f);
    }

    @Test
    public void bridgeNewRefreshSavesTheLanguageAndRestartsOnTheSameTab() throws Exception {
        storeToken("tok4");
        launch();
        tap(R.id.navigation_dashboard);
        // NewRefresh stores the language, finishes the activity and starts it again with the
        // current tab's route.
        call(bridge("DASHBOARD"), "NewRefresh", "jp");
        assertEquals("jp", lang());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("dashboard", restart.getStringExtra("fragment_to_navigate"));
        // The restart intent reopens on Dashboard, and the page loads with the new language.
        launch(restart);
        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertTrue(tab("DASHBOARD").isVisible());
        assertTrue(shadowOf((WebView) view("DASHBOARD", R.id.myWebView)).getLastLoadedUrl().endsWith("&lang=jp"));
    }

    @Test
    public void bridgeOpensLinksAndSavesBase64FilesThroughThePicker() throws Exception {
        launch();
        search("slides");
        Object bridge = bridge("HOME");
        // An empty link gives the invalid-link toast.
        call(bridge, "OpenLinkInBrowser", "");
        assertEquals(app.getString(R.string.Lnvalid_link), ShadowToast.getTextOfLatestToast());

        // The picker's title is the file name plus a number, e.g. report_ followed by digits and
        // then .pdf. The decoded bytes are written to the picked Uri once the result arrives.
        call(bridge, "saveBase64File", Base64.encodeToString("hello".getBytes(), Base64.DEFAULT), "report.pdf");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).matches("report_\\d+\\.pdf"));
        Uri picked = Uri.parse("content://documents/report.pdf");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Registering an output stream for the picked Uri captures whatever the app writes to it.
        shadowOf(app.getContentResolver()).registerOutputStream(picked, file);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("hello", file.toString());
        assertEquals(app.getString(R.string.File_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderFragmentAndTheImageItemInflateTheirLayouts() {
        launch();
        // FolderFragment is not one of the tabs, so it is added by hand to check that its layout
        // inflates.
        tabs().beginTransaction().add(R.id.nav_host_fragment_activity_main, new FolderFragment(), "FOLDER").commitNow();
        assertNotNull(view("FOLDER", R.id.dashBoardOne22));
        assertNotNull(ItemLocalimageBinding.inflate(activity.getLayoutInflater()).ivPost);
    }
}

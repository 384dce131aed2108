/*
 * Robolectric tests of LoginActivity against a local HttpServer: before each test the server
 * starts on a free port, the "api.base" system property points Api at it, and the activity is
 * built with "dashboard" as its return tab. Each test types and clicks, then polls with waitFor
 * while OkHttp answers on its own thread and the main looper runs the posted work, and finally
 * checks the recorded requests, the stored token, toasts and the intent back to MainActivity.
 */
package ai.torletor.torletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.torletor.torletor.utils.LangSPUtils;
import ai.torletor.torletor.views.EditActivity;
import ai.torletor.torletor.views.LoginActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** What the API server received: "METHOD uri body". */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Body sent for every request; a test that triggers a request sets it first, since a null
     * answer fails inside the handler.
     */
    private String answer;
    /**
     * Status used for the answers that follow; it may change mid-test, as in the code-login test
     * where the code login is answered with 500.
     */
    private int httpStatus = 200;
    private LoginActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            // The request is recorded before the answer is sent, so once a caller has the response
            // its entry is already in the list.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads the whole
            // answer.
            exchange.sendResponseHeaders(httpStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The terms link's "lang=zh-cn" parameter in the first test reflects this Chinese locale.
        LangSPUtils.setLocale(app, "zh_CN");
        // Set before the activity is built; Api.config reads the property on each call, so every
        // request then arrives under "/api/" on this server.
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
        // This "dashboard" extra must come back unchanged on the intent that returns to
        // MainActivity.
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("fragment_to_navigate", "dashboard")).setup().get();
    }

    @After
    public void stopServer() {
        // Cleared so later tests fall back to AppConfig.BASE_URL.
        System.clearProperty("api.base");
        server.stop(0);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Runs the main looper until the background answer has been handled. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s: the sleep gives the OkHttp thread time to
        // answer, and idle() then runs whatever it posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the condition never became true within that time.
        assertTrue(done.getAsBoolean());
    }

    private void toPasswordStep(String account) {
        type(R.id.LoginInputOne, account);
        // Ticks the terms box, so the click that follows moves on to the password step instead of
        // the warning.
        view(R.id.radioButton).performClick();
        assertTrue(view(R.id.LoginButtonTwo).isEnabled());
        view(R.id.LoginButtonTwo).performClick();
    }

    private void assertBackOnMainActivity(String expectedToken) {
        // Mode 0 is MODE_PRIVATE, the same "sp_twit" file BaseFragment reads its token from.
        assertEquals(expectedToken, app.getSharedPreferences("sp_twit", 0).getString("token", null));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("dashboard", main.getStringExtra("fragment_to_navigate"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountStepChecksTheAccountAndTheTermsAndOpensItsLinks() {
        type(R.id.LoginInputOne, "abc");
        assertFalse(view(R.id.LoginButtonTwo).isEnabled());
        type(R.id.LoginInputOne, "13800138000");
        assertTrue(view(R.id.LoginButtonTwo).isEnabled());
        type(R.id.LoginInputOne, "a@b.com");
        assertTrue(view(R.id.LoginButtonTwo).isEnabled());

        // Without the terms box ticked, a valid account enables the button, but clicking only
        // shows the warning and animates LoginTextThree while the account step stays on screen.
        view(R.id.LoginButtonTwo).performClick();
        assertTrue(view(R.id.LoginTextFour).isShown());
        assertNotNull(view(R.id.LoginTextThree).getAnimation());
        assertTrue(view(R.id.LoginAccount).isShown());

        // A browser activity with an https VIEW filter is registered so the link's intent
        // resolves; the started intent's data is then read back.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        view(R.id.linkTextView).performClick();
        assertEquals("https://app.example/#/service?from=ios&&lang=zh-cn",
                shadowOf(activity).getNextStartedActivity().getDataString());

        view(R.id.LoginTextFive1).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("login", register.getStringExtra("key_router"));

        // The back button returns to MainActivity with the same tab extra even without a login.
        view(R.id.LoginButtonOne).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("dashboard", back.getStringExtra("fragment_to_navigate"));
    }

    @Test
    public void passwordLoginStoresTheTokenAndReturnsToTheTab() throws Exception {
        answer = "{\"status\":2000,\"data\":{\"token\":\"tok5\"}}";
        toPasswordStep("a@b.com");
        assertTrue(view(R.id.LoginPassword).isShown());
        assertEquals("a@b.com", ((TextView) view(R.id.LoginPasswordTwo)).getText().toString());
        assertFalse(view(R.id.LoginPasswordBtn).isShown());
        assertFalse(view(R.id.LoginPasswordFour).isEnabled());
        type(R.id.LoginPasswordThree, "secret");
        view(R.id.LoginPasswordFour).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // substring(0, 29) covers exactly "POST /api/user/password/login": 5 characters of method
        // and space plus 24 of path.
        assertEquals("POST /api/user/password/login", requests.get(0).substring(0, 29));
        assertTrue(requests.get(0).contains("\"account\":\"a@b.com\""));
        assertTrue(requests.get(0).contains("\"password\":\"secret\""));
        assertBackOnMainActivity("tok5");
        assertEquals(app.getString(R.string.Login_success), ShadowToast.getTextOfLatestToast());

        // After the login the reset-password link still opens EditActivity with the typed account
        // in its route.
        view(R.id.LoginPasswordFive).performClick();
        assertEquals("#/login?resetpwd=a@b.com", shadowOf(activity).getNextStartedActivity().getStringExtra("key_router"));
    }

    @Test
    public void passwordLoginRefusedShowsTheErrorLine() throws Exception {
        // A status other than 2000 refuses the login: the error line and the failed toast must
        // both appear.
        answer = "{\"status\":4001}";
        toPasswordStep("a@b.com");
        type(R.id.LoginPasswordThree, "wrong");
        view(R.id.LoginPasswordFour).performClick();
        waitFor(() -> view(R.id.LoginPasswordThree1).isShown());
        waitFor(() -> app.getString(R.string.Login_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The toast went through the main thread: no request thread was turned into a looping one.
        assertTrue(ShadowLooper.getAllLoopers().stream().noneMatch(l -> l.getThread().getName().startsWith("OkHttp")));
    }

    @Test
    public void codeLoginFailingShowsTheErrorLine() throws Exception {
        answer = "{}";
        toPasswordStep("13800138000");
        view(R.id.LoginPasswordBtn).performClick();
        // From here answers carry status 500, so the code login started by the five digits fails
        // at the HTTP level.
        httpStatus = 500;
        // Filling all five boxes with "1" makes the code "11111" and starts the login by itself,
        // with no button click.
        for (int id : new int[]{R.id.captcha1, R.id.captcha2, R.id.captcha3, R.id.captcha4, R.id.captcha5}) {
            type(id, "1");
        }
        waitFor(() -> view(R.id.LoginCodeFive).isShown());
        waitFor(() -> app.getString(R.string.Login_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsStepSendsTheCodeCountsDownAndLogsInWithTheFiveDigits() throws Exception {
        answer = "{\"status\":2000,\"data\":{\"token\":\"tok6\"}}";
        toPasswordStep("13800138000");
        assertEquals("+8613800138000", ((TextView) view(R.id.LoginPasswordTwo)).getText().toString());
        view(R.id.LoginPasswordBtn).performClick();
        assertTrue(view(R.id.LoginCode).isShown());
        // The SMS request goes out in the background, so the test waits until the server has
        // recorded it.
        waitFor(() -> requests.size() == 1);
        String sms = requests.get(0);
        assertTrue(sms, sms.startsWith("GET /api/user/sms?"));
        // The "+" of the country code must arrive encoded as "%2B", which the activity supplies
        // since Api.getRequest adds values without encoding them again.
        assertTrue(sms.contains("countryCode=%2B86") && sms.contains("scene=LOGIN") && sms.contains("tel=13800138000"));
        // Advancing the main looper's clock by 2 s moves the countdown to a value from 50 to 58 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) view(R.id.LoginCodeFour2)).getText().toString().matches("5[0-8] s"));
        view(R.id.LoginCodeFour1).performClick();
        // The pause gives any wrongly sent request time to reach the server; the count must still
        // be 1.
        Thread.sleep(300);
        assertEquals(1, requests.size());
        // Advancing 60 s more ends the countdown, so the next click does send a second SMS
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        view(R.id.LoginCodeFour1).performClick();
        waitFor(() -> requests.size() == 2);
        assertTrue(requests.get(1).startsWith("GET /api/user/sms?"));

        EditText[] boxes = new EditText[5];
        for (int i = 0; i < 5; i++) {
            boxes[i] = (EditText) view(new int[]{R.id.captcha1, R.id.captcha2, R.id.captcha3, R.id.captcha4, R.id.captcha5}[i]);
        }
        // Each digit must move focus to the next box.
        for (int i = 0; i < 4; i++) {
            boxes[i].setText(String.valueOf(i + 1));
            assertTrue(boxes[i + 1].hasFocus());
        }
        // Clearing box four moves focus back to box three.
        boxes[3].setText("");
        assertTrue(boxes[2].hasFocus());
        boxes[3].setText("4");
        // The fifth digit completes "12345" and posts it with the "+86" account to
        // user/verify/login, the third request after the two SMS requests.
        boxes[4].setText("5");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(requests.get(2).startsWith("POST /api/user/verify/login"));
        assertTrue(requests.get(2).contains("\"account\":\"+8613800138000\""));
        assertTrue(requests.get(2).contains("\"verficationCode\":\"12345\""));
        assertBackOnMainActivity("tok6");
    }
}

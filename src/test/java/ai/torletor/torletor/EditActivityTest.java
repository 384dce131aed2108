/*
 * Robolectric tests of EditActivity: each builds the activity with a route in the "key_router"
 * extra, then checks the URL its WebView loads, the title copied from the page, the back button,
 * and the "Android" bridge that writes base64 data into the public Downloads directory depending
 * on the storage permission.
 */
package ai.torletor.torletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.torletor.torletor.views.EditActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so the WebView has already
     * been given its URL when the activity is returned.
     */
    private static EditActivity open(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("key_router", route);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static WebView page(EditActivity activity) {
        return activity.findViewById(R.id.myWebView);
    }

    private static void send(EditActivity activity, String fileName, String text) throws Exception {
        // The object registered as "Android" is reached through the WebView's shadow and called by
        // reflection, so only the method name and its single String parameter are assumed.
        Object bridge = shadowOf(page(activity)).getJavascriptInterface("Android");
        // NO_WRAP keeps line breaks out of the base64 text so it stays valid inside the JSON
        // string; fileName goes in unescaped, so names used here must not contain quotes.
        String json = "{\"fileName\":\"" + fileName + "\",\"data\":\"" + Base64.encodeToString(text.getBytes(), Base64.NO_WRAP) + "\"}";
        bridge.getClass().getMethod("sendAndroidTorleTor", String.class).invoke(bridge, json);
    }

    @Test
    public void opensTheRoutedPageTakesItsTitleAndClosesOnBack() {
        // A bare route goes under "#/folder/", a route starting with "#/" is appended as given,
        // and "login" gets the "?reg" suffix.
        assertEquals("https://app.example/#/folder/slides", shadowOf(page(open("slides"))).getLastLoadedUrl());
        assertEquals("https://app.example/#/login?resetpwd=a@b.com", shadowOf(page(open("#/login?resetpwd=a@b.com"))).getLastLoadedUrl());
        EditActivity activity = open("login");
        assertEquals("https://app.example/#/login?reg", shadowOf(page(activity)).getLastLoadedUrl());
        // Firing the chrome client's title callback must copy the page title onto the activity.
        shadowOf(page(activity)).getWebChromeClient().onReceivedTitle(page(activity), "Sign up");
        assertEquals("Sign up", activity.getTitle().toString());
        activity.findViewById(R.id.LoginButtonOne).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeSavesIntoDownloadsAndRefusesNamesThatLeaveIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        EditActivity activity = open("slides");
        send(activity, "notes.txt", "hello");
        assertEquals("hello", Files.readString(new File(downloads, "notes.txt").toPath()));
        send(activity, "../escaped.txt", "bad");
        // A name climbing out with "../" must be refused, so nothing appears in the parent of the
        // Downloads directory.
        assertFalse(new File(downloads.getParentFile(), "escaped.txt").exists());
    }

    @Test
    public void bridgeAsksForTheStoragePermissionWhenItIsMissing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity activity = open("slides");
        send(activity, "notes.txt", "hello");
        // With the permission denied, the bridge asks for WRITE_EXTERNAL_STORAGE and writes no
        // file.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt").exists());
    }
}

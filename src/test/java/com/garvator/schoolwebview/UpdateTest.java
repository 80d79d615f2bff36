/*
 * Tests the app-update check against a local HttpServer that returns whatever JSON versionJson
 * holds, with the portal.port property pointing at that server for the whole class. Building
 * MainActivity starts a check on BackgroundExecutor, and finishChecks waits for that work and then
 * runs what it posted to the main thread, so each assertion follows the full round trip. The tests
 * cover a newer version's dialog and its buttons, and how startup and user checks differ. They
 * also cover bad JSON and the install-status broadcast, which should raise a restart prompt only
 * for this package while the activity is resumed.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundExecutor;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private static HttpServer server;
    private static String previousPort;
    /**
     * Volatile because the server's handler thread reads it while the test thread swaps it between
     * tests.
     */
    private static volatile String versionJson = "{\"versionCode\":1}";
    private final Context app = RuntimeEnvironment.getApplication();

    /** Serves the update JSON on 127.0.0.1, where LocalPortal sends https://school-portal.example. */
    @BeforeClass
    public static void startPortal() throws IOException {
        LocalPortal.start();
        // Port 0 lets the system pick a free port, and the real one is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/update_apk/version-check.json", exchange -> {
            byte[] body = versionJson.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Kept so that stopPortal can put the property back after the class.
        previousPort = System.getProperty("portal.port");
        System.setProperty("portal.port", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopPortal() {
        server.stop(0);
        System.setProperty("portal.port", previousPort);
    }

    /** Lets the background check finish, then runs what it posted to the main thread. */
    private static void finishChecks() throws Exception {
        // Queues a no-op on the executor the check uses and waits up to ten seconds for it.
        BackgroundExecutor.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start(String json) throws Exception {
        // Must be set before the activity is built, since the check begins during setup.
        versionJson = json;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishChecks();
        return activity;
    }

    @Test
    public void newerVersionShowsTheDialogAndLaterQuietsStartupChecks() throws Exception {
        MainActivity activity = start("{\"versionCode\":2,\"versionName\":\"1.1\",\"apkUrl\":\"https://school-portal.example/app.apk\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
        // The APK link from the JSON is saved in the app's preferences under this key.
        assertEquals("https://school-portal.example/app.apk", app.getSharedPreferences("school_webview_prefs", 0)
            .getString("last_known_apk_download_url", null));

        // Cleared so that the next started activity can only come from the button click.
        shadowOf(activity).clearNextStartedActivities();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://school-portal.example/app.apk", view.getDataString());

        // Later: the startup check stays quiet about this version, a user check still shows it.
        activity.checkLatestApk(true);
        finishChecks();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        // The negative button is the one after which startup checks go quiet for this version; a
        // false argument is the startup check and must show no new dialog.
        click(again, DialogInterface.BUTTON_NEGATIVE);
        activity.checkLatestApk(false);
        finishChecks();
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void badJsonToastsOnlyForAUserCheck() throws Exception {
        // The startup check stays silent on unreadable JSON, with no toast at all.
        MainActivity activity = start("<html>not json</html>");
        assertNull(ShadowToast.getLatestToast());
        activity.checkLatestApk(true);
        finishChecks();
        // Compared exactly with the app's message text, so any change to that string must be
        // repeated here.
        assertEquals("\u0986\u09aa\u09a1\u09c7\u099f \u099a\u09c7\u0995 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8",
            ShadowToast.getTextOfLatestToast());
    }

    private void sendInstallStatus(String packageName) {
        // Status 11 is what the prompt test treats as a finished download, and the package name
        // decides whether the app reacts.
        app.sendBroadcast(new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
            .putExtra("package.name", packageName).putExtra("install.status", 11));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int playErrors() {
        // Counts the PlayCore log lines that end in error -9.
        return (int) ShadowLog.getLogsForTag("PlayCore").stream().filter(l -> l.msg.endsWith("onError(-9)")).count();
    }

    @Test
    public void downloadedStatusShowsTheRestartPromptWhoseButtonFailsWithoutTheStore() throws Exception {
        start("{\"versionCode\":1}");
        // The stalled-update check on resume already failed with -9: there is no Play Store.
        assertEquals(1, playErrors());
        sendInstallStatus(app.getPackageName());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        // The restart button makes another store call, which fails the same way.
        assertEquals(2, playErrors());
    }

    @Test
    public void otherPackagesAndPausedActivityIgnoreTheStatus() throws Exception {
        // Set directly because this test keeps the controller in order to pause the activity
        // later.
        versionJson = "{\"versionCode\":1}";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        finishChecks();
        sendInstallStatus("com.example.other");
        // Robolectric clears its latest-dialog record between tests, so null means no dialog was
        // shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause();
        sendInstallStatus(app.getPackageName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Robolectric tests of push handling in SchoolFcmService. Each test delivers an FCM intent to the
 * service and waits for its background work to finish. The notification tests check the title, the
 * body, the picture, the fallbacks for data-only messages and the tap intent, which opens the
 * given URL in MainActivity. The token tests check that a token is posted to the portal's
 * save-token endpoint, announced to the page and returned by the AndroidPush bridge, and that a
 * token cached in preferences is registered at startup. A local HttpServer plays the portal: it
 * records posted bodies in a queue and serves the test picture, and LocalPortal.route sends the
 * portal host to it.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.BackgroundExecutor;
import unnamed.PushBridge;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static HttpServer server;
    /**
     * Bodies posted to save-token, in the order they arrive; tests take them with a timeout
     * because the posts come from background threads.
     */
    private static final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it.
     */
    private static volatile byte[] picture;
    private final Context app = RuntimeEnvironment.getApplication();

    /** Plays the portal on 127.0.0.1; https://school-portal.example is sent there. */
    @BeforeClass
    public static void startPortal() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the body and answers 200; a length of -1 means the response has no body.
        server.createContext("/app/push-notification/save-token.php", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/picture.png", exchange -> {
            // Sends the PNG bytes that the current test set, with their exact length.
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        // Stores this server's port in the system property that the https handler reads, so the
        // portal host reaches this server even when another class installed the handler.
        LocalPortal.route(server);
    }

    @AfterClass
    public static void stopPortal() {
        server.stop(0);
    }

    /** Starts SchoolFcmService as FCM would and waits until it has handled the intent. */
    private void deliver(Intent intent) throws Exception {
        // Creates the service and starts it with the intent, as FCM would deliver it (flags 0,
        // start id 1).
        ShadowService service = shadowOf(Robolectric.buildService(SchoolFcmService.class, intent).create().startCommand(0, 1).get());
        // Waits for up to 200 × 50 ms = 10 s for the service to stop itself.
        for (int i = 0; i < 200 && !service.isStoppedBySelf(); i++) Thread.sleep(50);
        // Waits up to 20 s for an empty task on the shared executor as a barrier behind the
        // service's background work, then idles the main looper so posts to the main thread run.
        BackgroundExecutor.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification onlyNotification() {
        // Exactly one notification must have been posted.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    @Test
    public void messageShowsNotificationWithPictureThatOpensItsUrl() throws Exception {
        // A 4×4 bitmap encoded as PNG, served as the notification picture.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        picture = png.toByteArray();
        // gcm.n.* are the notification-message keys; click_action_url is a custom data key that
        // holds the page to open.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.title", "Exam").putExtra("gcm.n.body", "Monday 10am")
                .putExtra("gcm.n.image", "https://school-portal.example/picture.png")
                .putExtra("click_action_url", "https://school-portal.example/notice/7"));

        Notification n = onlyNotification();
        assertEquals("Exam", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Monday 10am", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture extra shows that the image was downloaded and attached.
        assertTrue(n.extras.containsKey(Notification.EXTRA_PICTURE));
        // The content PendingIntent's saved intent is the one a tap would launch.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Starting MainActivity with that intent loads the URL from the message.
        assertEquals("https://school-portal.example/notice/7", shadowOf(opened.webView).getLastLoadedUrl());
    }

    @Test
    public void dataMessageWithBlankTitleUsesChannelNameAndMessageAsBody() throws Exception {
        // A data-only message whose title is only whitespace.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "  ").putExtra("message", "School closed"));

        Notification n = onlyNotification();
        // A blank title falls back to the channel name, and the message appears as the big-text
        // body.
        assertEquals(app.getString(R.string.fcm_channel_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("School closed", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertFalse(n.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void newTokenIsCachedPostedOnceAndAnnouncedToThePage() throws Exception {
        // A live activity is needed so the page can receive the token event.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-1"));

        // The token is posted as a form body with the field fcm_token.
        assertEquals("fcm_token=tok-1", posted.poll(10, TimeUnit.SECONDS));
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("fcmTokenRefreshed', {detail: 'tok-1'"));
        // The bridge returns the new token to the page.
        assertEquals("tok-1", ((PushBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidPush")).getToken());

        // Registered again at the next start and by a blank token: nothing more is posted.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A token of only whitespace is ignored.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", " "));
        assertNull(posted.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void cachedTokenIsRegisteredAtStart() throws Exception {
        // commit writes synchronously, so the activity built next already sees the cached token.
        app.getSharedPreferences("fcm_token_prefs", 0).edit().putString("fcm_token", "tok-0").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Startup posts the cached token even though no token event arrived.
        assertEquals("fcm_token=tok-0", posted.poll(10, TimeUnit.SECONDS));
    }
}

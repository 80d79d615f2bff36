/*
 * Turns each incoming push message into a posted notification, and caches, registers and forwards
 * refreshed push tokens. For a message, title, body and image come from the notification part,
 * rebuilt from the raw bundle when needed, then gaps are filled from data keys; a channel is
 * ensured, an optional image is downloaded on the calling thread, and tapping opens MainActivity
 * with an optional URL extra. On a new token, when a MainActivity with a WebView is still alive, a
 * JavaScript event is dispatched to the page.
 */
package com.garvator.schoolwebview;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import unnamed.BigPictureStyle;
import unnamed.BigTextStyle;
import unnamed.ChannelFactory;
import unnamed.ChannelSetup;
import unnamed.CreationArgs;
import unnamed.NotificationBuilder;
import unnamed.NotificationPayloadParser;
import unnamed.PushTokenRegistrar;
import unnamed.RemoteMessage;
import unnamed.ScriptBuilder;
import unnamed.TaskRunner;

public class SchoolFcmService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Extract notification fields
        String title = null;
        String body = null;
        String imageUrl = null;

        Bundle rawBundle = message.bundle;
        // When no parsed notification object exists but the raw bundle carries notification keys,
        // one is built from the bundle and stored on the message, so the block below reads it like
        // a normal notification.
        if (message.notification == null && NotificationPayloadParser.hasNotificationKeys(rawBundle)) {
            message.notification = new CreationArgs(new NotificationPayloadParser(rawBundle));
        }

        CreationArgs n = message.notification;
        if (n != null) {
            String imageField = (String) n.imageUrl;
            title = (String) n.title;
            body = (String) n.body;
            // Uri.parse returns a non-null Uri for any non-null string, so any non-null image
            // field is kept in its parsed string form.
            if ((imageField != null ? Uri.parse(imageField) : null) != null) {
                imageUrl = Uri.parse(imageField).toString();
            }
        }

        // Data keys only fill fields the notification part left null, and body falls back from
        // "body" to "message"; e.g. a data-only message with "title" and "message" keys yields
        // both fields from data.
        if ((title == null || body == null) && !message.getData().isEmpty()) {
            Map<String, String> data = message.getData();
            if (title == null) title = data.getOrDefault("title", null);
            if (body  == null) {
                body = data.getOrDefault("body",    null);
                if (body == null) body = data.getOrDefault("message", null);
            }
        }

        // Click target URL, and image_url fallback from the data payload
        String clickActionUrl = message.getData().getOrDefault("click_action_url", null);
        // The data "image_url" is used only when the notification gave no image or a blank one.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            imageUrl = message.getData().getOrDefault("image_url", null);
        }

        // Ensure notification channel exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            // The channel is created only on Android 8.0 and later, and only when the lookup finds
            // no existing channel.
            if (nm != null && ChannelFactory.findChannel(nm) == null) {
                ChannelSetup.prepare();
                NotificationChannel ch = ChannelFactory.createChannel(getString(R.string.fcm_channel_name));
                ch.setDescription(getString(R.string.fcm_channel_description));
                nm.createNotificationChannel(ch);
            }
        }

        // Build tap intent → open MainActivity
        Intent openApp = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP clears any
        // activities above an existing MainActivity in the task.
        openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (clickActionUrl != null && !clickActionUrl.trim().isEmpty()) {
            openApp.putExtra("fcm_click_url", clickActionUrl.trim());
        }

        // The current time cast to int serves as both the PendingIntent request code and the
        // notification id, so messages arriving in different milliseconds get separate
        // notifications and tap intents instead of replacing each other.
        int notifId = (int) System.currentTimeMillis();
        PendingIntent tapPi = PendingIntent.getActivity(this, notifId, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A blank title falls back to the channel name, and a null body becomes empty, so the
        // builder never receives null text.
        if (title == null || title.trim().isEmpty()) title = getString(R.string.fcm_channel_name);
        if (body  == null) body = "";

        // Try to download image (5 s timeout)
        Bitmap bitmap = null;
        // The download blocks this thread for up to about 5 s to connect plus 5 s per read; any
        // exception or a status other than 200 leaves bitmap null. HttpURLConnection follows
        // redirects only within the same protocol.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            String url = imageUrl.trim();
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5_000);
                conn.setReadTimeout(5_000);
                conn.setInstanceFollowRedirects(true);
                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Bitmap decoded;
                    try (InputStream is = conn.getInputStream()) {
                        // decodeStream returns null for data it cannot decode, which also leads to
                        // the text-only style below.
                        decoded = BitmapFactory.decodeStream(is);
                    }
                    bitmap = decoded;
                }
            } catch (Exception ignored) {
                // Image optional; fall back to text-only notification
            } finally {
                if (conn != null) conn.disconnect();
            }
        }

        NotificationBuilder builder = new NotificationBuilder(this, "fcm_notifications");
        builder.notification.icon = R.drawable.ic_stat_reminder;
        builder.contentTitle = NotificationBuilder.limit(title);
        builder.contentText = NotificationBuilder.limit(body);
        builder.setAutoCancel(true);
        builder.priority = NotificationCompat.PRIORITY_HIGH;
        builder.contentIntent = tapPi;

        // With an image, the notification gets a large icon and a big-picture style whose expanded
        // title and summary repeat the title and body; without one, a big-text style lets a long
        // body expand.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            BigPictureStyle style = new BigPictureStyle();
            style.mPictureIcon = IconCompat.createWithBitmap(bitmap);
            style.mBigContentTitle = NotificationBuilder.limit(title);
            style.mSummaryText = NotificationBuilder.limit(body);
            style.mSummaryTextSet = true;
            builder.setStyle(style);
        } else {
            BigTextStyle style = new BigTextStyle();
            style.mBigText = NotificationBuilder.limit(body);
            builder.setStyle(style);
        }

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(notifId, builder.build());
    }

    @Override
    public final void onNewToken(String token) {
        // Cache token locally
        if (token != null) {
            // A null token is not cached but is still passed to the registrar below.
            getSharedPreferences("fcm_token_prefs", MODE_PRIVATE)
                    .edit().putString("fcm_token", token).apply();
        }
        // Register the token
        PushTokenRegistrar.register(this, token);

        // activeInstance holds only a weak reference, so the activity may already be gone; both
        // checks end the method quietly when no page can receive the event.
        WeakReference<MainActivity> activityRef = MainActivity.activeInstance;
        MainActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) return;
        if (activity.webView == null) return;

        // Notify WebView about token refresh
        String escaped = token == null ? "" : token.replace("\\", "\\\\").replace("'", "\\'");
        String js = ScriptBuilder.concat("window.dispatchEvent(new CustomEvent('fcmTokenRefreshed', {detail: '", escaped, "'}));");
        // The script is posted to the UI thread because the token callback can arrive off the main
        // thread and a WebView must be used on the UI thread.
        activity.runOnUiThread(new TaskRunner(activity, 9, js));
    }
}

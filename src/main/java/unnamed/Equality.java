package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.garvator.schoolwebview.ReminderAlarmReceiver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

/**
 * Static helpers merged into one class: the reminder channel and alarm intent, the permission
 * check, the SMS Retriever app hash and null-safe equality.
 */
public final class Equality {
    public static final String REMINDER_CHANNEL = "reminders";

    /** Creates the reminder notification channel; creating an existing one changes nothing. */
    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(REMINDER_CHANNEL,
                "\u09b0\u09bf\u09ae\u09be\u0987\u09a8\u09cd\u09a1\u09be\u09b0", NotificationManager.IMPORTANCE_HIGH);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static void setupNotifications(Context context) {
        createChannel(context);
    }

    /** The broadcast that fires ReminderAlarmReceiver for one reminder; its id keeps it apart. */
    public static PendingIntent buildAlarmIntent(Context context, String id, String title, String message) {
        Intent intent = new Intent(context, ReminderAlarmReceiver.class)
                .putExtra("id", id).putExtra("title", title).putExtra("message", message);
        return PendingIntent.getBroadcast(context, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The SMS Retriever app hash: SHA-256 of "package signature", base64 of 9 bytes, 11 chars. */
    public static String signatureHash(String pkg, String sig) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((pkg + " " + sig).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(Arrays.copyOf(digest, 9), Base64.NO_PADDING | Base64.NO_WRAP)
                    .substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

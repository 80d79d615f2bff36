/*
 * Builds a high-priority notification on the reminder channel that closes when tapped and opens
 * MainActivity. The reminder id's hashCode is both the PendingIntent request code and the
 * notification id, so showing the same id again replaces the earlier notification instead of
 * adding another.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garvator.schoolwebview.MainActivity;
import com.garvator.schoolwebview.R;

/** Shows a reminder's notification, one per reminder id; a tap opens the app. */
public final class NotificationHelper {

    public static void show(Context context, String id, String title, String message) {
        PendingIntent tap = PendingIntent.getActivity(context, id.hashCode(),
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Equality.REMINDER_CHANNEL)
                .setSmallIcon(R.drawable.ic_stat_reminder)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(tap)
                .setAutoCancel(true);
        // Two different ids with equal hashCodes share one notification slot, so the later one
        // replaces the earlier.
        context.getSystemService(NotificationManager.class).notify(id.hashCode(), builder.build());
    }
}

/*
 * Both methods share one id, so the channel that createChannel builds is what findChannel returns
 * once registered with the manager; createChannel itself registers nothing.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Finds and creates the push notification channel, "fcm_notifications". */
public final class ChannelFactory {
    public static final String ID = "fcm_notifications";

    public static NotificationChannel findChannel(NotificationManager nm) {
        // Null until a channel with this id has been created.
        return nm.getNotificationChannel(ID);
    }

    public static NotificationChannel createChannel(String name) {
        // High importance lets the notifications show as heads-up alerts.
        return new NotificationChannel(ID, name, NotificationManager.IMPORTANCE_HIGH);
    }
}

/*
 * Keeps title, text, priority, content intent and small icon in its own fields, and copies them
 * into NotificationCompat's builder only when build runs. The two setStyle overloads convert this
 * code's BigPictureStyle and BigTextStyle into NotificationCompat styles at once.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Builds a push notification from the fields SchoolFcmService fills, through NotificationCompat. */
public final class NotificationBuilder extends NotificationCompat.Builder {
    /** Holds the small icon. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    /** Cuts a text to the length a notification keeps. */
    public static CharSequence limit(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void setStyle(BigPictureStyle style) {
        NotificationCompat.BigPictureStyle compat = new NotificationCompat.BigPictureStyle()
                .bigPicture(style.mPictureIcon.getBitmap()).setBigContentTitle(style.mBigContentTitle);
        // The summary is passed on only when flagged as set, otherwise NotificationCompat's style
        // keeps no summary.
        if (style.mSummaryTextSet) compat.setSummaryText(style.mSummaryText);
        setStyle(compat);
    }

    public void setStyle(BigTextStyle style) {
        setStyle(new NotificationCompat.BigTextStyle().bigText(style.mBigText));
    }

    @Override
    public Notification build() {
        // Values are copied at this point, so fields changed after build do not reach the returned
        // notification. The small icon is taken from notification.icon, which stays 0 unless set.
        setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setPriority(priority).setContentIntent(contentIntent);
        return super.build();
    }
}

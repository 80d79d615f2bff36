/*
 * Describes a notification action button: a fixed resource icon, a length-limited title, the
 * pending intent to fire and an empty extras bundle. Generated replies are allowed, and the action
 * is marked as showing a user interface.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.garvator.schoolwebview.R;

public final class NotificationAction {
    public final Bundle extras;
    public boolean showsUserInterface;
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean allowGeneratedReplies;

    public NotificationAction(String title, PendingIntent pendingIntent) {
        // Null resources and an empty package are passed, so the icon is identified only by its
        // resource id.
        IconCompat iconCompat = IconCompat.createWithResource(null, "", R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.showsUserInterface = true;
        this.icon = iconCompat;
        // Type 2 is a resource icon
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        // The title passes through NotificationBuilder.limit, so very long text is cut.
        this.title = NotificationBuilder.limit(title);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.allowGeneratedReplies = true;
        this.showsUserInterface = true;
    }
}

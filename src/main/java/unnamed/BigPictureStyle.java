package unnamed;

import androidx.core.graphics.drawable.IconCompat;

/** The expanded picture style of a push notification; NotificationBuilder applies it. */
public final class BigPictureStyle {
    public IconCompat mPictureIcon;
    public CharSequence mBigContentTitle;
    public CharSequence mSummaryText;
    public boolean mSummaryTextSet;
}

package unnamed;

/** The expandable text style of a push notification; NotificationBuilder applies it. */
public final class BigTextStyle {
    public CharSequence mBigText;
}

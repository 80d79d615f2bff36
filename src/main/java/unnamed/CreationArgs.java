package unnamed;

/**
 * Three values under two roles: a push notification's title, body and image URL, or the
 * context and clocks a transport backend is created with (BackendRegistry).
 */
public final class CreationArgs {
    public Object title;
    public Object body;
    public Object imageUrl;
    public Object applicationContext;
    public Object uptimeClock;
    public Object eventClock;

    public CreationArgs(NotificationPayloadParser parser) {
        this.title = parser.getString("title");
        this.body = parser.getString("body");
        this.imageUrl = parser.getString("image");
    }
}

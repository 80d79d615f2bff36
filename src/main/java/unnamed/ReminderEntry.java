package unnamed;

/** One reminder the page scheduled: its id, texts and trigger time. */
public final class ReminderEntry {
    public final String id;
    public final String title;
    public final String message;
    public final long triggerAtMillis;

    public ReminderEntry(String id, String title, String message, long triggerAtMillis) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.triggerAtMillis = triggerAtMillis;
    }
}

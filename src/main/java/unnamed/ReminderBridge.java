package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.webkit.JavascriptInterface;

/** The page's AndroidReminder interface: schedules and cancels reminders kept in ReminderStore. */
public final class ReminderBridge {
    public final Context context;

    public ReminderBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Stores the reminder and sets an exact alarm for it; a blank id is ignored. */
    @JavascriptInterface
    public void schedule(String id, String title, String message, long triggerAtMillis) {
        if (id == null || id.trim().isEmpty()) return;
        ReminderStore.save(context, new ReminderEntry(id, title, message, triggerAtMillis));
        context.getSystemService(AlarmManager.class).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                triggerAtMillis, Equality.buildAlarmIntent(context, id, title, message));
    }

    /** Cancels the reminder's alarm and drops it from the store. */
    @JavascriptInterface
    public void cancel(String id) {
        if (id == null || id.trim().isEmpty()) return;
        context.getSystemService(AlarmManager.class).cancel(Equality.buildAlarmIntent(context, id, null, null));
        ReminderStore.remove(context, id);
    }
}

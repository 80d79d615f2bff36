/*
 * Drives the reminder feature end to end under Robolectric. The page-side bridge that
 * MainActivity's WebView exposes as AndroidReminder schedules entries that ReminderStore persists
 * and arms as exact alarms. The alarm's own intent is then handed to ReminderAlarmReceiver to post
 * the notification, and ReminderBootReceiver is run on a boot intent against stored entries. Each
 * check reads the shadow alarm and notification managers or reloads the store, so it sees what the
 * receivers wrote.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.util.List;

import unnamed.ReminderBridge;
import unnamed.ReminderEntry;
import unnamed.ReminderStore;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    @BeforeClass
    public static void portal() throws IOException {
        LocalPortal.start();
    }

    /**
     * JUnit builds a new instance per test, so these shadows are fetched afresh for each test's
     * application.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Reloads from the store on each call, so an assertion made after a receiver runs sees that
     * receiver's writes.
     */
    private List<ReminderEntry> stored() {
        return ReminderStore.load(app);
    }

    @Test
    public void pageSchedulesReminderThatFiresOnceAndCanBeCancelled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReminderBridge bridge = (ReminderBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidReminder");
        long at = System.currentTimeMillis() + 60_000;
        bridge.schedule("exam", "Exam", "Bring a pen", at);
        // An id of only whitespace is refused, so the counts below stay at one entry and one
        // alarm.
        bridge.schedule(" ", "Blank", "ignored", at);

        assertEquals(1, stored().size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        // An exact window shows the alarm was set to fire at the time given rather than within a
        // batching window.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());

        // Replays the intent that the pending intent carries, since Robolectric never fires the
        // alarm itself.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ReminderAlarmReceiver().onReceive(app, fired);
        // A blank id must show nothing, so the notification count stays at one.
        new ReminderAlarmReceiver().onReceive(app, new Intent().putExtra("id", " "));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Exam", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bring a pen", shown.extras.getString(Notification.EXTRA_TEXT));
        // Firing consumes the stored entry, which is what keeps the reminder from firing a second
        // time.
        assertTrue(stored().isEmpty());

        bridge.schedule("trip", "Trip", "Friday", at);
        bridge.cancel("trip");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void bootShowsMissedRemindersAndRearmsTheRest() {
        long now = System.currentTimeMillis();
        // A time one second in the past counts as missed, while one hour ahead (3,600,000 ms) is
        // still due later.
        ReminderStore.save(app, new ReminderEntry("missed", "Missed", "While off", now - 1_000));
        ReminderStore.save(app, new ReminderEntry("later", "Later", "Tomorrow", now + 3_600_000));

        new ReminderBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(1, notifications.size());
        assertEquals("Missed", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, stored().size());
        assertEquals("later", stored().get(0).id);
        assertEquals(now + 3_600_000, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }
}

/*
 * After the device finishes booting, goes through each stored reminder and either shows it at
 * once, if its trigger time has passed, or registers its alarm again, since alarms set with
 * AlarmManager do not survive a reboot.
 */
package com.garvator.schoolwebview;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ReminderEntry;
import unnamed.ReminderStore;
import unnamed.Equality;
import unnamed.NotificationHelper;

public class ReminderBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Any broadcast other than boot completed is ignored.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;

        Context app = context.getApplicationContext();
        Equality.createChannel(app);

        long now = System.currentTimeMillis();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        for (ReminderEntry e : ReminderStore.load(app)) {
            // A trigger time equal to now also counts as missed; e.g. now=1000 and
            // triggerAtMillis=1000 shows the notification immediately and removes the entry.
            if (e.triggerAtMillis <= now) {
                // Missed while off — show immediately, don't re-register past alarms
                NotificationHelper.show(app, e.id, e.title, e.message);
                ReminderStore.remove(app, e.id);
                continue;
            }
            // If the alarm service is unavailable, future reminders are not scheduled for this
            // boot but stay in the store.
            if (am != null) {
                // RTC_WAKEUP with setAndAllowWhileIdle fires at wall-clock time even in Doze,
                // though the system may delay delivery.
                am.setAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, e.triggerAtMillis,
                        Equality.buildAlarmIntent(app, e.id, e.title, e.message));
            }
        }
    }
}

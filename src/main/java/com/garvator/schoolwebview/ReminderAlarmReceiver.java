/*
 * Handles a fired reminder alarm: reads the reminder id, title and message from the intent extras,
 * posts a notification, then deletes the stored reminder.
 */
package com.garvator.schoolwebview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ReminderStore;
import unnamed.NotificationHelper;

public class ReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String id = intent.getStringExtra("id");
        // A missing or blank id stops here, so nothing is shown and no store entry is removed;
        // title and message may still be null when passed on.
        if (id == null || id.trim().isEmpty()) return;
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");

        // Fire notification
        NotificationHelper.show(context.getApplicationContext(), id, title, message);
        // Clean up stored reminder
        ReminderStore.remove(context.getApplicationContext(), id);
    }
}

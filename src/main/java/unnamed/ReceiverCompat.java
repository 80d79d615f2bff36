/*
 * Wraps receiver registration and starting a foreground service. A not-exported registration
 * without a permission is guarded by a package-specific permission that the app itself must hold;
 * all other registrations pass through with only the instant-app visibility flag kept.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission, Handler handler, int flags) {
        Intent intent;
        // With no permission given, a not-exported receiver is protected by
        // "<package>.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"; if the app does not hold it, a
        // RuntimeException is thrown and nothing is registered.
        if (((flags & Context.RECEIVER_NOT_EXPORTED) != 0) && broadcastPermission == null) {
            String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                intent = context.registerReceiver(broadcastReceiver, intentFilter, permission, handler);
            } else {
                throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
        } else {
            // The mask keeps only RECEIVER_VISIBLE_TO_INSTANT_APPS; other bits in flags are not
            // passed on.
            intent = context.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
        }
        return intent;
    }

    public static ComponentName startForegroundCompat(Context context, Intent serviceIntent) {
        return context.startForegroundService(serviceIntent);
    }
}

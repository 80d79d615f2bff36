package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a receiver on API 33 and later, where an export flag is required.
 */
public final class ReceiverRegistrar {
    /** Exported, since DOWNLOAD_COMPLETE comes from the download provider, not from this app. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}

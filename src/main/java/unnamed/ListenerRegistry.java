package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

/**
 * The install-state listeners. While any is registered, receiver gets the Play Store's
 * install-status broadcasts and passes them on (ActionReceiver's default type).
 */
public final class ListenerRegistry {
    public final PlayLogger logger = new PlayLogger("AppUpdateListenerRegistry");
    public final HashSet<ListenerHolder> listeners = new HashSet<>();
    public final Context context;
    public final ActionReceiver receiver = new ActionReceiver(4, this);

    public ListenerRegistry(Context context) {
        this.context = context;
    }

    public synchronized void register(ListenerHolder listener) {
        if (listeners.isEmpty()) {
            IntentFilter filter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
            // Exported: the broadcast comes from the Play Store.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        listeners.add(listener);
    }

    public synchronized void unregister(ListenerHolder listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }
}

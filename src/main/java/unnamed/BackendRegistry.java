/*
 * Creates and caches one transport backend per name. The factory comes from the helper, and each
 * backend is built with a context made from the stored creation arguments plus the name.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final ComponentHelper factoryLookup;
    public final CreationArgs creationArgs;
    /**
     * Keyed by backend name; entries are never removed, so each name's backend is created at most
     * once.
     */
    public final HashMap backends = new HashMap();

    public BackendRegistry(Context context, CreationArgs creationArgs) {
        this.factoryLookup = new ComponentHelper(context, 14);
        this.creationArgs = creationArgs;
    }

    public final TransportBackend getBackend(String str) {
        TransportBackend transportBackend;
        // The check, the create and the read happen under one lock, so two threads cannot build
        // the same backend twice.
        synchronized (this) {
            if (!this.backends.containsKey(str)) {
                CctBackendFactory backendFactory = this.factoryLookup.getBackendFactory(str);
                if (backendFactory == null) {
                    // A name with no factory is not cached, so each later call looks it up again.
                    return null;
                }
                CreationArgs creationArgs = this.creationArgs;
                this.backends.put(str, backendFactory.create(new CreationContext((Context) creationArgs.applicationContext, (Clock) creationArgs.uptimeClock, (Clock) creationArgs.eventClock, str)));
            }
            transportBackend = (TransportBackend) this.backends.get(str);
        }
        return transportBackend;
    }
}

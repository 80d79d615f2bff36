package unnamed;

import android.content.Context;

/**
 * What a backend factory gets to build a named transport backend.
 */
public final class CreationContext {
    public final Context applicationContext;
    public final Clock uptimeClock;
    public final Clock eventClock;
    public final String backendName;

    public CreationContext(Context applicationContext, Clock uptimeClock, Clock eventClock, String backendName) {
        this.applicationContext = applicationContext;
        this.uptimeClock = uptimeClock;
        this.eventClock = eventClock;
        this.backendName = backendName;
    }
}

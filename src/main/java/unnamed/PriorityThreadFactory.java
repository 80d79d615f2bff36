package unnamed;

import android.os.StrictMode;

/**
 * Settings for the threads it makes: their priority and StrictMode policy, null for none.
 */
public final class PriorityThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}

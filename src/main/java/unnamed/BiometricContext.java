package unnamed;

import android.content.Context;

/**
 * The context whose system services the biometric availability check reads.
 */
public final class BiometricContext {
    public final Context context;

    public BiometricContext(Context context) {
        this.context = context;
    }
}

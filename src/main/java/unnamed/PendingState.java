package unnamed;

import android.content.Intent;

/**
 * A result delivered while no callback was registered: its result code and data.
 */
public final class PendingState {
    public final int value;
    public final Intent version;

    public PendingState(int value, Intent version) {
        this.value = value;
        this.version = version;
    }
}

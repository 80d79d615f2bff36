package unnamed;

import android.content.Intent;

/**
 * A result delivered while no callback was registered: its result code and data.
 */
public final class PendingState {
    public final int resultCode;
    public final Intent data;

    public PendingState(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

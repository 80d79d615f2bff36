package unnamed;

import android.os.Parcel;

/**
 * Saved state of a layout, restored from a parcel.
 */
public final class LayoutSavedState extends AbstractSavedState {
    public LayoutSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

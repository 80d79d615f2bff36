package unnamed;

import android.os.Parcel;

/**
 * Saved state of a custom view, restored from a parcel.
 */
public final class CustomViewState extends AbstractSavedState {
    public CustomViewState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a layout, restored from a parcel.
 */
public final class LayoutSavedState extends AbstractSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(3);

    public LayoutSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

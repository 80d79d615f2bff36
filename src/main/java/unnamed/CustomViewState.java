package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a custom view, restored from a parcel.
 */
public final class CustomViewState extends AbstractSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);

    public CustomViewState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

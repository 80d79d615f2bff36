package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a widget, restored from a parcel.
 */
public final class WidgetSavedState extends AbstractSavedState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    public WidgetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

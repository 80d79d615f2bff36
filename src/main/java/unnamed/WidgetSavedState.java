package unnamed;

import android.os.Parcel;

/**
 * Saved state of a widget, restored from a parcel.
 */
public final class WidgetSavedState extends AbstractSavedState {
    public WidgetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}

/*
 * One Parcelable creator serving four saved-state classes, chosen by kind. Kind 0 is
 * AbstractSavedState, 1 CustomViewState, 2 WidgetSavedState, and any other value LayoutSavedState.
 * newArray and createFromParcel branch on the same kind, so one instance always pairs arrays and
 * objects of one class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object[] newArray(int i) {
        int type = this.kind;
        if (type == 0) {
            return new AbstractSavedState[i];
        }
        if (type == 1) {
            return new CustomViewState[i];
        }
        if (type == 2) {
            return new WidgetSavedState[i];
        }
        // Any kind other than 0, 1 or 2, including negative values, lands here.
        return new LayoutSavedState[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a class loader, reading goes through the two-argument overload with null.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        int type = this.kind;
        if (type == 0) {
            Parcelable superState = parcel.readParcelable(classLoader);
            // Kind 0 accepts only a parcel whose nested state is null and then returns the shared
            // EMPTY_STATE; any other value goes to Errors.illegalState.
            if (superState == null) {
                return AbstractSavedState.EMPTY_STATE;
            }
            Errors.illegalState("superState must be null");
            return null;
        }
        if (type == 1) {
            return new CustomViewState(parcel, classLoader);
        }
        if (type == 2) {
            return new WidgetSavedState(parcel, classLoader);
        }
        return new LayoutSavedState(parcel, classLoader);
    }
}

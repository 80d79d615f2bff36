/*
 * Saves a view's checked flag after its superclass state as one byte, and the Parcel constructor
 * reads it back in that same order; any nonzero byte reads as true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new CreatorFactory(1);

    public boolean checked;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckedSavedState(Parcel in) {
        super(in);
        this.checked = in.readByte() != 0;
    }

    public CheckedSavedState(Parcelable superState) {
        // The checked flag starts false here.
        super(superState);
    }
}

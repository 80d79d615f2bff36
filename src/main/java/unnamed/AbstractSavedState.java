package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state that wraps the state of the view's superclass. EMPTY_STATE stands for no
 * super state, so a restored state never holds null.
 */
public abstract class AbstractSavedState implements Parcelable {
    public static final AbstractSavedState EMPTY_STATE = new AbstractSavedState() {
    };
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);

    public final Parcelable superState;

    private AbstractSavedState() {
        this.superState = null;
    }

    public AbstractSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable state = parcel.readParcelable(classLoader);
        this.superState = state != null ? state : EMPTY_STATE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}

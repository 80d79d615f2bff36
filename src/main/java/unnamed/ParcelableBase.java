package unnamed;

import android.os.Parcelable;

/**
 * Parcelable that holds no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

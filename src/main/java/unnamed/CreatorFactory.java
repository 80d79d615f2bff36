package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of two parcelables chosen by kind: 1 CheckedSavedState, 26 ParcelState (read from its
 * header-framed block).
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (kind == 1) {
            return new CheckedSavedState(parcel);
        }
        // The block header (0xFFFF0000 | 20293) is followed by the block size; each field is a
        // header with its id in the low 16 bits and its size in the high 16 bits.
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        int[] values = new int[6];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int next = parcel.dataPosition() + (header >>> 16);
            int id = header & 0xFFFF;
            if (id < values.length) {
                values[id] = parcel.readInt();
            }
            parcel.setDataPosition(next);
        }
        return new ParcelState(values[1], values[2] != 0, values[3] != 0, values[4], values[5]);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 1 ? new CheckedSavedState[size] : new ParcelState[size];
    }
}

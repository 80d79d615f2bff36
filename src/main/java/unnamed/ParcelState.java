/*
 * Holds five immutable fields and writes them in the safe-parcel layout: an outer header, then
 * each field as a numbered four-byte entry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelState extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelState> CREATOR = new CreatorFactory(26);

    public final int level;

    public final boolean allowed;

    public final boolean hidden;

    public final int minimum;

    public final int maximum;

    public ParcelState(int level, boolean allowed, boolean hidden, int minimum, int maximum) {
        this.level = level;
        this.allowed = allowed;
        this.hidden = hidden;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishHeader needs to close the outer header, so
        // every field write must fall between these two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 1 to 5, each with size 4, fix the encoded layout; changing an id or the order
        // changes what a reader sees.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.level);

        ParcelWriter.writeHeader(parcel, 2, 4);
        // Booleans are stored as int 1 or 0 so that they fill the same four-byte slot as the int
        // fields.
        parcel.writeInt(this.allowed ? 1 : 0);

        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.hidden ? 1 : 0);

        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.minimum);

        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.maximum);

        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}

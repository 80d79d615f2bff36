package unnamed;

import android.os.Parcel;

/**
 * Writes header-framed parcel blocks. A header holds the field id in its low 16 bits and the
 * size in its high 16 bits; a block header is followed by a size slot filled in at the end.
 */
public final class ParcelWriter {
    /**
     * Opens a block and returns the position where its content starts.
     */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /**
     * Writes the size of the block that started at start into its size slot.
     */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}

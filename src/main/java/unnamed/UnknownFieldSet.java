/*
 * Keeps protocol buffer fields that no known field claimed, as parallel tags and values arrays of
 * which only the first count entries are used; each tag packs fieldNumber << 3 | wireType.
 * storeField appends to a mutable set, getSerializedSize computes and caches the encoded size, and
 * writeTo emits the entries in stored order; equals and hashCode look only at the used entries, in
 * order.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance; it is not mutable, so storeField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    /**
     * -1 means not yet computed; after the first getSerializedSize call the cached value is
     * returned.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet(int count, int[] fieldNumbers, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = fieldNumbers;
        this.values = objects;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int cached = this.memoizedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // Example: tag 8 is field 1 with wire type 0, and tag 10 is field 1 with wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType == 1) {
                    ((Long) this.values[i]).longValue();
                    // Fixed-width sizes need only the field number; the unboxing still throws
                    // ClassCastException if the stored value is not a Long.
                    size += CodedOutputStream.computeFixed64Size(fieldNumber);
                } else if (wireType == 2) {
                    size += CodedOutputStream.computeBytesSize(fieldNumber, (ByteString) this.values[i]);
                } else if (wireType == 3) {
                    // A group is framed by a start tag and an end tag with the same field number,
                    // hence the doubled tag size, plus the nested set's own size.
                    size += (CodedOutputStream.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSet) this.values[i]).getSerializedSize();
                } else if (wireType != 5) {
                    throw new IllegalStateException(WireFormatErrors.invalidWireType());
                } else {
                    ((Integer) this.values[i]).intValue();
                    size += CodedOutputStream.computeFixed32Size(fieldNumber);
                }
            } else {
                long longValue = ((Long) this.values[i]).longValue();
                // For field 1 with value 150 this adds 1 tag byte and 2 varint bytes, 3 in all.
                size += CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt64SizeNoTag(longValue);
            }
        }
        this.memoizedSize = size;
        return size;
    }

    public final void storeField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        int size = this.count;
        if (size == this.tags.length) {
            // Below 4 entries the arrays gain 8 slots, otherwise half the current size, so from
            // newInstance lengths grow 8, 12, 18, 27.
            int newLength = size + (size < 4 ? 8 : size >> 1);
            this.tags = Arrays.copyOf(this.tags, newLength);
            this.values = Arrays.copyOf(this.values, newLength);
        }
        this.tags[size] = tag;
        this.values[size] = value;
        this.count = size + 1;
    }

    public final void writeTo(PlayLogger logger) throws IOException {
        if (this.count != 0) {
            logger.getClass();
            CodedOutputStream codedOutputStream = logger.output;
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    codedOutputStream.writeUInt64(fieldNumber, (Long) value);
                } else if (wireType == 1) {
                    codedOutputStream.writeFixed64(fieldNumber, (Long) value);
                } else if (wireType == 2) {
                    logger.writeBytes(fieldNumber, (ByteString) value);
                } else if (wireType == 3) {
                    // A group is written as its start tag (wire type 3), the nested set, then its
                    // end tag (wire type 4).
                    codedOutputStream.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(logger);
                    codedOutputStream.writeTag(fieldNumber, 4);
                } else if (wireType != 5) {
                    throw new RuntimeException(WireFormatErrors.invalidWireType());
                } else {
                    codedOutputStream.writeFixed32(fieldNumber, (Integer) value);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof UnknownFieldSet)) {
            UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
            int i = this.count;
            if (i == unknownFieldSet.count) {
                int[] iArr = this.tags;
                int[] iArr2 = unknownFieldSet.tags;
                for (int i2 = 0; i2 < i; i2++) {
                    if (iArr[i2] != iArr2[i2]) {
                        return false;
                    }
                }
                Object[] objArr = this.values;
                Object[] objArr2 = unknownFieldSet.values;
                int i3 = this.count;
                for (int i4 = 0; i4 < i3; i4++) {
                    // Values are compared with equals position by position, so the same fields
                    // stored in a different order are unequal.
                    if (!objArr[i4].equals(objArr2[i4])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        // Count, tags and values each feed the hash, all from the first count entries, matching
        // equals; an empty set hashes to (17 + 16337) * 31 + 17 = 506991.
        int i2 = (527 + i) * 31;
        int[] iArr = this.tags;
        int i3 = 17;
        int i4 = 17;
        for (int i5 = 0; i5 < i; i5++) {
            i4 = (i4 * 31) + iArr[i5];
        }
        int i6 = (i4 + i2) * 31;
        Object[] objArr = this.values;
        int i7 = this.count;
        for (int i8 = 0; i8 < i7; i8++) {
            i3 = (i3 * 31) + objArr[i8].hashCode();
        }
        return i6 + i3;
    }
}

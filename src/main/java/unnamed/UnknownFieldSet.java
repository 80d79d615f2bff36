package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Raw fields kept as tag/value pairs in insertion order. A tag holds the field number in its upper
 * bits and the wire type in its low three bits, e.g. 0x1A is field 3, type 2.
 */
public final class UnknownFieldSet {
    /**
     * Shared empty instance that is not mutable, so storeField on it throws.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    /**
     * -1 marks a size that has not been computed yet.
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

    /**
     * Sums the encoded size by wire type: 0 varint, 1 fixed 64-bit, 2 length-delimited bytes, 3
     * group, 5 fixed 32-bit. Any other type throws. The result is cached after the first call.
     */
    public final int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 != 0) {
                if (i6 == 1) {
                    ((Long) this.values[i3]).longValue();
                    int i7 = CodedOutputStream.computeFixed64Size(i5);
                    i2 += i7;
                } else if (i6 == 2) {
                    int f = CodedOutputStream.computeBytesSize(i5, (ByteString) this.values[i3]);
                    i2 += f;
                } else if (i6 == 3) {
                    // A group counts its tag twice, once for the start marker and once for the end
                    // marker, plus the nested set's own size.
                    i2 += (CodedOutputStream.computeTagSize(i5) * 2) + ((UnknownFieldSet) this.values[i3]).getSerializedSize();
                } else if (i6 != 5) {
                    throw new IllegalStateException(WireFormatErrors.invalidWireType());
                } else {
                    ((Integer) this.values[i3]).intValue();
                    int h = CodedOutputStream.computeFixed32Size(i5);
                    i2 += h;
                }
            } else {
                long longValue = ((Long) this.values[i3]).longValue();
                int m = CodedOutputStream.computeTagSize(i5);
                i2 += m + CodedOutputStream.computeUInt64SizeNoTag(longValue);
            }
        }
        this.memoizedSize = i2;
        return i2;
    }

    /**
     * Appends without looking for an existing tag, so a repeated field keeps every value in order.
     */
    public final void storeField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        int i = this.count;
        int[] iArr = this.tags;
        if (i == iArr.length) {
            // Growth: below 4 entries the arrays gain 8 slots, otherwise they grow by half, e.g. 8
            // becomes 12.
            int i2 = i + (i < 4 ? 8 : i >> 1);
            this.tags = Arrays.copyOf(iArr, i2);
            this.values = Arrays.copyOf(this.values, i2);
        }
        int[] iArr2 = this.tags;
        int i3 = this.count;
        iArr2[i3] = tag;
        this.values[i3] = value;
        this.count = i3 + 1;
    }

    /**
     * Writes fields in stored order. A group is written between a start tag (type 3) and an end
     * tag (type 4) with the same field number.
     */
    public final void writeTo(PlayLogger logger) throws IOException {
        if (this.count != 0) {
            logger.getClass();
            CodedOutputStream codedOutputStream = (CodedOutputStream) logger.output;
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                int i3 = i2 >>> 3;
                int i4 = i2 & 7;
                if (i4 == 0) {
                    codedOutputStream.writeUInt64(i3, (Long) obj);
                } else if (i4 == 1) {
                    codedOutputStream.writeFixed64(i3, (Long) obj);
                } else if (i4 == 2) {
                    logger.writeBytes(i3, (ByteString) obj);
                } else if (i4 == 3) {
                    codedOutputStream.writeTag(i3, 3);
                    ((UnknownFieldSet) obj).writeTo(logger);
                    codedOutputStream.writeTag(i3, 4);
                } else if (i4 != 5) {
                    throw new RuntimeException(WireFormatErrors.invalidWireType());
                } else {
                    codedOutputStream.writeFixed32(i3, (Integer) obj);
                }
            }
        }
    }

    /**
     * Equal only when count, tags and values match position by position. Values are compared with
     * equals, so a null value throws.
     */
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
        // Mixes count, tags and values in order, so sets that are equal give equal hashes.
        int i = this.count;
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

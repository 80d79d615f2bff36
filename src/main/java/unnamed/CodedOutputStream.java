package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protobuf fields to a stream and computes their encoded sizes. A tag is the field
 * number shifted left by 3 with the wire type in the low bits; fixed values are little-endian.
 */
public final class CodedOutputStream {
    public final OutputStream out;

    public CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    /** Size of a fixed 64-bit field with its tag. */
    public static int computeFixed64Size(int field) {
        return computeTagSize(field) + 8;
    }

    /** Size of a bytes field: tag, length and the bytes. */
    public static int computeBytesSize(int field, ByteString value) {
        int length = value.bytes.length;
        return computeTagSize(field) + computeUInt64SizeNoTag(length) + length;
    }

    /** Size of a tag. */
    public static int computeTagSize(int field) {
        return computeUInt64SizeNoTag(field << 3);
    }

    /** Size of a fixed 32-bit field with its tag. */
    public static int computeFixed32Size(int field) {
        return computeTagSize(field) + 4;
    }

    /** Size of a varint: 7 bits per byte. */
    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    /** Writes a varint field. */
    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** Writes a fixed 64-bit field. */
    public void writeFixed64(int field, long value) throws IOException {
        writeTag(field, 1);
        writeFixed(value, 8);
    }

    /** Writes a tag. */
    public void writeTag(int field, int wireType) throws IOException {
        writeVarint((field << 3) | wireType);
    }

    /** Writes a fixed 32-bit field. */
    public void writeFixed32(int field, int value) throws IOException {
        writeTag(field, 5);
        writeFixed(value, 4);
    }

    void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeFixed(long value, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }
}

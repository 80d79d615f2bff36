package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    public static final byte versionBits = Byte.parseByte("01110000", 2);
    public static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID randomUUID = UUID.randomUUID();
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // The first byte is kept at index 16 before its high nibble is replaced with 0111, so
        // those four bits still reach the output.
        array[16] = array[0];
        array[0] = (byte) (versionBits | (array[0] & lowNibbleMask));
        // Without padding, 17 bytes encode to 23 characters, and
        // keeping 22 drops only the last 4 bits. The first character is always c, d, e or f.
        String encoded = new String(Base64.encode(array, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset());
        return "" + encoded.substring(0, 22);
    }
}

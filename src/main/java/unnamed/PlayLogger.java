package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

/**
 * Either Play Core's logger, which writes under the log tag "PlayCore" prefixed by its own tag, or
 * a protobuf field writer over a CodedOutputStream (output).
 */
public final class PlayLogger {
    public final String tag;
    public final CodedOutputStream output;

    public PlayLogger(String tag) {
        this.tag = tag;
        this.output = null;
    }

    public PlayLogger(CodedOutputStream output) {
        this.tag = null;
        this.output = output;
    }

    public static String format(String tag, String message, Object[] args) {
        return tag + " : " + String.format(Locale.US, message, args);
    }

    /** Logs at info level when "PlayCore" is loggable there. */
    public void log(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    /** Writes a length-delimited field: tag, varint length, bytes. */
    public void writeBytes(int field, ByteString value) throws IOException {
        output.writeTag(field, 2);
        output.writeVarint(value.bytes.length);
        output.out.write(value.bytes);
    }
}

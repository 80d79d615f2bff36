package unnamed;

/**
 * Messages for malformed protobuf data.
 */
public final class WireFormatErrors {
    public static String invalidWireType() {
        return "Protocol message tag had invalid wire type.";
    }
}

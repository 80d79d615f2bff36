package unnamed;

/**
 * A failed Play in-app update call; error -9 means the Play Store's update service is not
 * available.
 */
public final class UpdateException extends Exception {

    public UpdateException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}

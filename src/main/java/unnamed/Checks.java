package unnamed;

/**
 * Argument checks of the biometric prompt launch.
 */
public final class Checks {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

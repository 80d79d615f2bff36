package unnamed;

/**
 * Throws the errors that checks in library code report.
 */
public final class Errors {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}

package unnamed;

/**
 * Handles an intent passed on to it.
 */
public interface IntentHandler {
    void handleIntent(android.content.Intent intent);
}

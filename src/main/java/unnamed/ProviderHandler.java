package unnamed;

/**
 * Waits for a DeferredProvider's delegate.
 */
public interface ProviderHandler {
}

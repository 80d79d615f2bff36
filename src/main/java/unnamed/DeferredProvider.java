package unnamed;

/**
 * A provider whose delegate arrives later, at most once; handler is told when it does.
 */
public final class DeferredProvider {
    public static final ValueProvider NOT_PROVIDED = () -> null;

    public ProviderHandler handler;
    public ValueProvider delegate = NOT_PROVIDED;
}

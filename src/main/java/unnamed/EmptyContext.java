/*
 * The end of every context chain: no key finds an element here.
 */
package unnamed;

/**
 * The context with no elements.
 */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(Object key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        // Returning this same instance lets callers see that nothing was removed.
        return this;
    }
}

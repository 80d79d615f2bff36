/*
 * Context elements chained as element-plus-rest nodes. Lookups try the head element first, then
 * the rest. Removal rebuilds only the nodes in front of the removed element.
 */
package unnamed;

/**
 * A context made of one element followed by the rest of the context.
 */
public final class JoinedContext implements ExecutionContext {
    public final ContextElement element;
    public final ExecutionContext rest;

    public JoinedContext(ContextElement element, ExecutionContext rest) {
        this.element = element;
        this.rest = rest;
    }

    @Override
    public ContextElement get(Object key) {
        ContextElement found = element.get(key);
        return found != null ? found : rest.get(key);
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        if (element.get(key) != null) {
            return rest;
        }
        ExecutionContext newRest = rest.minusKey(key);
        // An unchanged rest means the key was absent, so this node is reused and nothing is
        // allocated.
        if (newRest == rest) {
            return this;
        }
        // When nothing remains after the head, the bare element is returned instead of a node
        // wrapping EmptyContext.
        return newRest == EmptyContext.INSTANCE ? element : new JoinedContext(element, newRest);
    }
}

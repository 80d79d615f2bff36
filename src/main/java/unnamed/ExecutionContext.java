package unnamed;

/**
 * An immutable set of context elements, at most one per key.
 */
public interface ExecutionContext {
    /** The element with this key, or null. */
    ContextElement get(Object key);

    /** This context without the element of this key. */
    ExecutionContext minusKey(Object key);
}

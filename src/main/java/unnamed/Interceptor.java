package unnamed;

/**
 * The context element that intercepts continuations; ContextMerger keeps it first.
 */
public interface Interceptor extends ContextElement {
}

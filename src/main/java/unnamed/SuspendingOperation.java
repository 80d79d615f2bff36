package unnamed;

/**
 * An operation that may suspend; it resumes through the continuation it is given.
 */
public interface SuspendingOperation {
    Object invoke(Object first, Object second, BaseContinuation continuation);
}

package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Sets a PendingFuture's value atomically and wakes the threads waiting on it.
 */
public final class AbstractPendingFuture {
    /**
     * Stored in place of a null result, since null in the value slot means not done.
     */
    public static final Object NULL = new Object();

    public static final AbstractPendingFuture ATOMIC_HELPER = new AbstractPendingFuture();

    private static final AtomicReferenceFieldUpdater<PendingFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(PendingFuture.class, Object.class, "value");

    public boolean casValue(PendingFuture future, Object expect, Object update) {
        return VALUE.compareAndSet(future, expect, update);
    }

    public static void complete(PendingFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }
}

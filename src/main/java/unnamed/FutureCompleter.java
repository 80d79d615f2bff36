package unnamed;

/**
 * Completes a pending future from outside.
 */
public final class FutureCompleter {
    public PendingFuture future;

    /** Fails the future with th unless it is already done. */
    public final void setException(Throwable th) {
        if (AbstractPendingFuture.ATOMIC_HELPER.casValue(future, null, new Failure(th))) {
            AbstractPendingFuture.complete(future);
        }
    }
}

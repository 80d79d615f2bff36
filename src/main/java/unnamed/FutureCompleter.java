package unnamed;

/**
 * Completes a pending future from outside.
 */
public final class FutureCompleter {
    public PendingFuture future;

    /** Fails the future with error unless it is already done. */
    public final void setException(Throwable error) {
        if (AbstractPendingFuture.ATOMIC_HELPER.casValue(future, null, new Failure(error))) {
            AbstractPendingFuture.complete(future);
        }
    }
}

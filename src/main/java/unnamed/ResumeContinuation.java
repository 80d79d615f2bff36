/*
 * Continuation that stores the outcome it is resumed with and re-enters its owner's invoke.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {

    public Object result;
    public int flags;

    public final SuspendingOperation owner;

    public ResumeContinuation(SuspendingOperation owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWithResult(Object outcome) {
        result = outcome;
        // flag the continuation as resumed
        flags |= Integer.MIN_VALUE;
        // Passes itself as the last argument, carrying the stored outcome and the set sign bit of
        // flags.
        return owner.invoke(null, null, this);
    }
}

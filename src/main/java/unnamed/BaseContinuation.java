package unnamed;

/**
 * A step of a suspended computation; completion is the step that awaits its result.
 */
public abstract class BaseContinuation {
    public final BaseContinuation completion;

    public BaseContinuation(BaseContinuation completion) {
        this.completion = completion;
    }

    /**
     * Resumes the step with outcome and returns what the step gives back.
     */
    public abstract Object resumeWithResult(Object outcome);
}

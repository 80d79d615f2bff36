package unnamed;

/**
 * Base of request handlers; keeps the uid of the parent they act for.
 */
public abstract class HandlerBase {
    public final int parentUid;

    public HandlerBase(int parentUid) {
        this.parentUid = parentUid;
    }
}

package unnamed;

/**
 * A future whose value is set once; null in the value slot means not done yet.
 */
public class PendingFuture {
    public volatile Object value;
}

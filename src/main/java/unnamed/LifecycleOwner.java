package unnamed;

/**
 * Something with a lifecycle whose events go to LifecycleObservers.
 */
public interface LifecycleOwner {
}

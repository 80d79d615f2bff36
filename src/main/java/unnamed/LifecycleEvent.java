package unnamed;

/**
 * The lifecycle events a LifecycleObserver acts on.
 */
public enum LifecycleEvent {
    ON_START,
    ON_STOP,
    ON_DESTROY
}

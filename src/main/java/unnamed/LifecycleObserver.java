package unnamed;

/**
 * Told of each lifecycle event of its owner.
 */
public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner source, LifecycleEvent event);
}

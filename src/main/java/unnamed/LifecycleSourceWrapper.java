/*
 * Holds one LifecycleSource, fixed at construction.
 */
package unnamed;

/**
 * Wraps a LifecycleSource.
 */
public class LifecycleSourceWrapper {
    public final LifecycleSource source;

    public LifecycleSourceWrapper(LifecycleSource source) {
        this.source = source;
    }
}

package unnamed;

/**
 * A source of lifecycle state that a LifecycleSourceWrapper wraps.
 */
public interface LifecycleSource {
}

/*
 * Final subclass that hands a lifecycle source to its parent unchanged.
 */
package unnamed;

public final class LifecycleWrapper extends LifecycleSourceWrapper {
    public LifecycleWrapper(LifecycleSource source) {
        super(source);
    }
}

package unnamed;

/**
 * A function of no arguments.
 */
public interface Action0 {
    Object invoke();
}

package unnamed;

/**
 * Gets the result registered under its key.
 */
public interface StateRestorer {
    void restore(Object result);
}

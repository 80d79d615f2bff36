package unnamed;

/**
 * A function of two arguments, used to fold contexts.
 */
public interface BinaryFunction {
    Object apply(Object obj, Object obj2);
}

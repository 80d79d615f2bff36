package unnamed;

/**
 * A function of two arguments, used to fold contexts.
 */
public interface BinaryFunction {
    Object apply(Object accumulated, Object element);
}

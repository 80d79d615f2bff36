package unnamed;

/**
 * Base of lambda classes; keeps the number of arguments the lambda takes.
 */
public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}

package unnamed;

/**
 * Produces the result that completes a task.
 */
public interface ResultProducer {
    Object produce() throws Exception;
}

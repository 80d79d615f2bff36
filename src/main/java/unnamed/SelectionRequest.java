package unnamed;

/**
 * A request for items, passed to a SelectionRequestHandler.
 */
public interface SelectionRequest {
}

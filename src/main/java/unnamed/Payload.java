package unnamed;

/**
 * The data an event carries.
 */
public interface Payload {
}

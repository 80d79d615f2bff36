package unnamed;

/**
 * A backend that sends logged events; BackendRegistry keeps one per name.
 */
public interface TransportBackend {
}

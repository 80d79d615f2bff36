package unnamed;

/**
 * An entry of HandlerRegistry.
 */
public interface RegistryEntry {
}

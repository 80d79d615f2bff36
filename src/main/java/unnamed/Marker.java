package unnamed;

/**
 * A decision proposed to a OnceDecider.
 */
public interface Marker {
}

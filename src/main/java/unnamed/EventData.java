package unnamed;

/**
 * An event that carries a payload.
 */
public abstract class EventData {
    public abstract Object getPayload();
}

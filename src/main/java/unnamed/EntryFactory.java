package unnamed;

/**
 * The shared factory of registry entries.
 */
public final class EntryFactory {
    public static final EntryFactory instance = new EntryFactory();
}

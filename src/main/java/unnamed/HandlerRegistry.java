package unnamed;

public final class HandlerRegistry {

    public static final RegistryEntry[] handlers;

    static {
        ClassEntry entry = new ClassEntry(HandlerRegistry.class);
        // null check on the shared factory
        EntryFactory.instance.getClass();
        // The registry holds a single entry, built for this class itself.
        handlers = new RegistryEntry[]{entry};
    }

}

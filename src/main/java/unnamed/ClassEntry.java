package unnamed;

/**
 * A registry entry for one Java class.
 */
public final class ClassEntry implements RegistryEntry {
    public final Class<?> jClass;

    public ClassEntry(Class<?> jClass) {
        this.jClass = jClass;
    }
}

package unnamed;

/**
 * Names the field that a ValueWriter writes.
 */
public interface FieldDescriptor {
}

package unnamed;

/**
 * Marks the activity that asks for the runtime permissions a page requests (MainActivity).
 */
public interface PermissionHost {
}

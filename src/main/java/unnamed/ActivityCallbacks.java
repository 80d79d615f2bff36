package unnamed;

/**
 * Marks MainActivity as the host of the page's permission requests.
 */
public interface ActivityCallbacks extends PermissionHost {
}

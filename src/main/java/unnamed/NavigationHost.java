package unnamed;

/**
 * Marks the activity that holds the app's navigation (MainActivity).
 */
public interface NavigationHost {
}

package unnamed;

/**
 * The list items an alert dialog shows.
 */
public interface DialogItems {
}

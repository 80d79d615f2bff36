package unnamed;

/**
 * What an alert dialog's positive button does.
 */
public interface PositiveButtonAction {
}

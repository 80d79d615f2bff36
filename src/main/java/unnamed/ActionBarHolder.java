package unnamed;

/**
 * Holds the toolbar's currently expanded action view, null when none is expanded.
 */
public class ActionBarHolder {
    public ActionView actionView;
}

package unnamed;

/**
 * A menu item whose action view can be expanded in the toolbar.
 */
public interface ActionView {
    void collapseActionView();
}

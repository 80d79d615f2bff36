package unnamed;

/**
 * Gives an action menu item view the popup of its submenu.
 */
public interface MenuPopupCallback {
}

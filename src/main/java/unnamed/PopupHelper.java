package unnamed;

/**
 * Holds the popup of a menu.
 */
public interface PopupHelper {
    ShowableMenu getMenuPopup();
}

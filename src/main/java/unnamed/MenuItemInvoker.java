package unnamed;

import android.view.MenuItem;

/**
 * Runs a menu item; true when the item was handled.
 */
public interface MenuItemInvoker {
    boolean invoke(MenuItem item);
}

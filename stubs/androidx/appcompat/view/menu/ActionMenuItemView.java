package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import unnamed.MenuItemInvoker;
import unnamed.MenuPopupCallback;

/**
 * Stands in for appcompat's ActionMenuItemView (not on the class path), of which the app uses only
 * the fields l (popup callback), j (item invoker) and g (the item).
 */
public class ActionMenuItemView extends View {
    public MenuPopupCallback l;
    public MenuItemInvoker j;
    public MenuItem g;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}

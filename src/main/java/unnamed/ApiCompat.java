/*
 * Static one-call wrappers around platform methods. They build WindowInsets builders, set system
 * and stable insets on a builder, and configure popup windows and the search suggestion input
 * mode. They also set or clear the notification delegate. Every method passes its arguments
 * straight through and adds no checks of its own.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;

public abstract class ApiCompat {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from a copy of existing insets, so single values can be replaced with the setters
     * below while the rest are kept.
     */
    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setAutoCompleteInputMode(SearchView.SearchAutoComplete searchAutoComplete) {
        // INPUT_METHOD_NEEDED keeps the keyboard usable while suggestions show.
        searchAutoComplete.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public static void setClippedToScreen(ClippablePopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }

    /**
     * With touch modal off, touches outside the popup reach the windows behind it.
     */
    public static void disableTouchModal(PopupWindow popupWindow) {
        popupWindow.setTouchModal(false);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    /**
     * Makes the package named here the app's notification delegate; clearNotificationDelegate
     * undoes it by passing null.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}

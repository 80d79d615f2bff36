package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Presents an action menu: the popups of its overflow and of an action button's submenu.
 */
public class OverflowPresenter {
    public PopupHelper overflowPopup;
    public PopupHelper actionButtonPopup;
    /** The posted opening of the overflow popup, until it runs. */
    public Runnable pendingOpen;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts the opening of the overflow popup unless one is pending or it shows. */
    public final void showOverflow() {
        if (pendingOpen != null || overflowPopup == null) {
            return;
        }
        ShowableMenu popup = overflowPopup.getMenuPopup();
        if (!popup.isShowing()) {
            pendingOpen = () -> {
                pendingOpen = null;
                popup.show();
            };
            handler.post(pendingOpen);
        }
    }

    /** Cancels a pending opening, else dismisses the overflow popup. */
    public final void hideOverflow() {
        if (pendingOpen != null) {
            handler.removeCallbacks(pendingOpen);
            pendingOpen = null;
        } else if (overflowPopup != null) {
            overflowPopup.getMenuPopup().dismiss();
        }
    }
}

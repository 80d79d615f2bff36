package unnamed;

import android.view.View;

/**
 * Base of listeners that open the popup of src from a drag starting on it.
 */
public abstract class PopupForwardingListener {
    public final View src;

    public PopupForwardingListener(View src) {
        this.src = src;
    }

    public abstract ShowableMenu getPopup();

    /** Opens the popup; true when forwarding may start. */
    public abstract boolean onForwardingStarted();

    /** Dismisses the popup if it shows; true when forwarding may stop. */
    public boolean onForwardingStopped() {
        ShowableMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }
}

/*
 * Routes view clicks by kind. Kind 0 runs an action, and kind 1 sends messages through a search
 * bar's handler. Any other kind collapses the toolbar's expanded action view.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        ActionView actionView;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((Action) obj).perform();
                return;
            case 1:
                SearchBar searchBar = (SearchBar) obj;
                // A copy of the pending message is sent only when the clicked view is the bar's
                // stored view, so the stored original stays available for later clicks.
                Message pendingCopy = view == searchBar.clickedView && searchBar.pendingMessage != null ? Message.obtain(searchBar.pendingMessage) : null;
                if (pendingCopy != null) {
                    pendingCopy.sendToTarget();
                }
                // Message 1 with the bar's argument is sent on every click of this kind, after any
                // copied message.
                searchBar.handler.obtainMessage(1, searchBar.argument).sendToTarget();
                return;
            default:
                ActionBarHolder actionBarHolder = ((Toolbar) obj).L;
                if (actionBarHolder == null) {
                    actionView = null;
                } else {
                    actionView = actionBarHolder.actionView;
                }
                // With no expanded action view, the click does nothing.
                if (actionView != null) {
                    actionView.collapseActionView();
                    return;
                }
                return;
        }
    }
}

/*
 * Links a drag-to-open touch gesture to action bar popups, in a mode fixed by the constructor:
 * kind 0 for an action menu item view, kind 1 for an overflow button. getPopup reaches the popup
 * through the view's presenter. onForwardingStarted opens it and reports whether forwarding began,
 * and onForwardingStopped hides the overflow unless an open is still pending.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemForwarder extends PopupForwardingListener {
    public final int kind;
    public final View view;

    public MenuItemForwarder(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.view = actionMenuItemView;
    }

    /**
     * The anchor goes to the superclass as the view whose touches are forwarded, while
     * overflowButton is kept to reach the presenter.
     */
    public MenuItemForwarder(OverflowButton overflowButton, OverflowButton anchor) {
        super(anchor);
        this.kind = 1;
        this.view = overflowButton;
    }

    @Override
    public final ShowableMenu getPopup() {
        int kind = this.kind;
        View view = this.view;
        if (kind == 0) {
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
            MenuPopupCallback popupCallback = actionMenuItemView.l;
            if (popupCallback == null) {
                return null;
            }
            // The cast requires the callback to be a PresenterPopupCallback; any other
            // MenuPopupCallback type throws ClassCastException here.
            PresenterPopupCallback presenterCallback = (PresenterPopupCallback) popupCallback;
            PopupHelper actionButtonPopup = presenterCallback.presenter.actionButtonPopup;
            if (actionButtonPopup != null) {
                return actionButtonPopup.getMenuPopup();
            }
            return null;
        }
        PopupHelper overflowPopup = ((OverflowButton) view).presenter.overflowPopup;
        if (overflowPopup != null) {
            return overflowPopup.getMenuPopup();
        }
        return null;
    }

    @Override
    public final boolean onForwardingStarted() {
        int kind = this.kind;
        View view = this.view;
        if (kind == 0) {
            ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
            MenuItemInvoker invoker = actionMenuItemView.j;
            // Forwarding counts as started only when the invoker accepts the item and the
            // resulting popup is showing.
            if (invoker != null && invoker.invoke(actionMenuItemView.g)) {
                ShowableMenu popup = getPopup();
                return popup != null && popup.isShowing();
            }
            return false;
        }
        ((OverflowButton) view).presenter.showOverflow();
        // The overflow path reports started as soon as the presenter has been asked to show the
        // overflow.
        return true;
    }

    @Override
    public boolean onForwardingStopped() {
        boolean stopped;
        switch (this.kind) {
            case 1:
                OverflowPresenter presenter = ((OverflowButton) this.view).presenter;
                // While an open is still pending the overflow is left alone and false is returned;
                // otherwise it is hidden and true is returned.
                if (presenter.pendingOpen != null) {
                    stopped = false;
                } else {
                    presenter.hideOverflow();
                    stopped = true;
                }
                return stopped;
            default:
                // Kind 0 keeps the superclass behaviour.
                return super.onForwardingStopped();
        }
    }
}

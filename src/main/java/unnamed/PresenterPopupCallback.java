package unnamed;

/**
 * The popup callback of an action menu item, answered by its presenter's action button popup.
 */
public final class PresenterPopupCallback implements MenuPopupCallback {
    public final OverflowPresenter presenter;

    public PresenterPopupCallback(OverflowPresenter presenter) {
        this.presenter = presenter;
    }
}

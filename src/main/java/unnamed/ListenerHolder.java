package unnamed;

/**
 * The install-state listener of the update manager (updateManager): when the Play Store reports an
 * update downloaded, ActionReceiver tells that manager's callback.
 */
public final class ListenerHolder {
    public final PlayUpdateManager updateManager;

    public ListenerHolder(PlayUpdateManager updateManager) {
        this.updateManager = updateManager;
    }
}

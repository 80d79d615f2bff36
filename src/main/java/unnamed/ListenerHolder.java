package unnamed;

/**
 * The install-state listener of the update manager (listener): when the Play Store reports an
 * update downloaded, ActionReceiver tells that manager's callback.
 */
public final class ListenerHolder {
    public final TaskListener listener;

    public ListenerHolder(TaskListener listener) {
        this.listener = listener;
    }
}

package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call to the Play Store's update service, posted on the session's handler. Kind 2 runs the
 * wrapped call (arg) and fails source if it throws; kind 0 asks for the update info and kind 1 to
 * complete the update of package arg, both through the manager's session.
 */
public final class UpdateTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final TaskCompletionSource result;
    public final Object arg;
    public final int kind;

    public UpdateTask(Object owner, TaskCompletionSource source, TaskCompletionSource result, Object arg, int kind) {
        this.owner = owner;
        this.source = source;
        this.result = result;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AppUpdateManager) owner).session.requestUpdateInfo((String) arg, result);
                break;
            case 1:
                ((AppUpdateManager) owner).session.completeUpdate((String) arg, result);
                break;
            default:
                try {
                    ((UpdateTask) arg).run();
                } catch (RuntimeException e) {
                    source.trySetException(e);
                }
        }
    }
}

package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts each task to a handler (kind 2, the only one used).
 */
public final class DispatchTask implements Executor {
    public final Handler handler;

    public DispatchTask(int kind, Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable task) {
        handler.post(task);
    }
}

/*
 * Builds a repeating schedule on the wrapped executor once it is given a completer: kind 0 uses a
 * fixed rate and any other kind a fixed delay, each wrapping the command in a CompleterRunnable
 * tied to that completer.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduler implements ScheduledTaskFactory {
    public final int kind;
    public final ScheduledExecutorWrapper executor;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public DelayedScheduler(ScheduledExecutorWrapper wrapper, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit, int kind) {
        this.kind = kind;
        this.executor = wrapper;
        this.command = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter completer) {
        ScheduledExecutorWrapper wrapper = this.executor;
        switch (this.kind) {
            case 0:
                // Fixed rate counts from each start, so with initialDelay 1 and period 5 seconds
                // runs begin at 1, 6, 11; fixed delay counts from each finish, so 2-second runs
                // begin at 1, 8, 15.
                return wrapper.scheduler.scheduleAtFixedRate(new CompleterRunnable(wrapper, this.command, completer, 0), this.initialDelay, this.period, this.unit);
            default:
                return wrapper.scheduler.scheduleWithFixedDelay(new CompleterRunnable(wrapper, this.command, completer, 2), this.initialDelay, this.period, this.unit);
        }
    }
}

package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Times tasks on scheduler and runs them on delegate.
 */
public final class ScheduledExecutorWrapper {
    public final Executor delegate;
    public final ScheduledExecutorService scheduler;

    public ScheduledExecutorWrapper(Executor delegate, ScheduledExecutorService scheduler) {
        this.delegate = delegate;
        this.scheduler = scheduler;
    }
}

package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules a task whose failure goes to the completer's future.
 */
public interface ScheduledTaskFactory {
    ScheduledFuture schedule(FutureCompleter completer);
}

package unnamed;

/**
 * A task with the time it was submitted and the queue it runs in.
 */
public abstract class AbstractScheduledTask implements Runnable {
    public final long time;
    public final TaskQueue queue;

    public AbstractScheduledTask(long time, TaskQueue queue) {
        this.time = time;
        this.queue = queue;
    }
}

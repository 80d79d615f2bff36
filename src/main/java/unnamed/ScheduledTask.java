/*
 * A runnable with a scheduled time and a queue; run executes the wrapped task, and toString
 * reports the task's class name, its ObjectUtils.hexAddress value, the time and the queue.
 */
package unnamed;

public final class ScheduledTask extends AbstractScheduledTask {
    public final Runnable task;

    public ScheduledTask(Runnable task, long time, TaskQueue queue) {
        super(time, queue);
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            this.queue.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.task;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + ObjectUtils.hexAddress(runnable) + ", " + this.time + ", " + this.queue + "]";
    }
}

package unnamed;

/**
 * The queue a scheduled task belongs to.
 */
public interface TaskQueue {
}

package unnamed;

import java.util.ArrayDeque;

/**
 * Holds the queue of pending entries; callers lock on the queue itself.
 */
public final class PendingQueueHolder {
    public final ArrayDeque queue = new ArrayDeque();
}

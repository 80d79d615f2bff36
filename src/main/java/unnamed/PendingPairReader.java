/*
 * Reads the head of a shared pending queue without removing it and parses it into a pair split on
 * "!".
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class PendingPairReader {
    public static WeakReference instanceRef;
    public PendingQueueHolder pendingQueue;

    public final synchronized ParsedPair getHeadPair() {
        PendingQueueHolder pendingQueueHolder = this.pendingQueue;
        String head;
        // The queue is locked only for the peek; parsing happens after the lock is released.
        synchronized (pendingQueueHolder.queue) {
            head = (String) pendingQueueHolder.queue.peek();
        }
        ParsedPair parsedPair = null;
        if (!TextUtils.isEmpty(head)) {
            // The -1 limit keeps trailing empty parts: "a!b" gives ("a", "b") and "a!" gives ("a",
            // ""), while "a!b!c" has three parts and yields null, as does a null or empty head.
            String[] split = head.split("!", -1);
            if (split.length == 2) {
                parsedPair = new ParsedPair(split[0], split[1]);
            }
        }
        return parsedPair;
    }
}

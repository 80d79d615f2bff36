package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class PendingPairReader {
    public static WeakReference instanceRef;
    public PendingQueueHolder pendingQueue;

    /**
     * Returns the head of the pending queue split on "!" without removing it. Returns null when
     * the queue is empty or the entry lacks exactly one "!".
     */
    public final synchronized ParsedPair getHeadPair() {
        PendingQueueHolder pendingQueueHolder = this.pendingQueue;
        String pendingQueue;
        synchronized ((ArrayDeque) pendingQueueHolder.queue) {
            pendingQueue = (String) ((ArrayDeque) pendingQueueHolder.queue).peek();
        }
        Pattern pattern = ParsedPair.PATTERN;
        ParsedPair parsedPair = null;
        if (!TextUtils.isEmpty(pendingQueue)) {
            // Limit -1 keeps trailing empty parts, so "a!" still gives two parts, the second one
            // empty.
            String[] split = pendingQueue.split("!", -1);
            if (split.length == 2) {
                parsedPair = new ParsedPair(split[0], split[1]);
            }
        }
        return parsedPair;
    }
}

/*
 * Growable array of slots backed by AtomicReferenceArray. Reads past the end return null, and
 * writes past the end copy everything into a larger array first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotArray {
    /**
     * Declared volatile so that a replaced, grown array is seen by other threads.
     */
    private volatile AtomicReferenceArray array;

    public SlotArray(int i) {
        this.array = new AtomicReferenceArray(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object getAt(int i) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void setAt(int i, Slot slot) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, slot);
            return;
        }
        // For example, with length 4, writing index 5 grows the array to 8, while writing index 10
        // grows it to 11.
        int minLength = i + 1;
        // grow to at least double the current length
        AtomicReferenceArray grown = new AtomicReferenceArray(minLength < length * 2 ? length * 2 : minLength);
        for (int j = 0; j < length; j++) {
            grown.set(j, atomicReferenceArray.get(j));
        }
        grown.set(i, slot);
        this.array = grown;
    }
}

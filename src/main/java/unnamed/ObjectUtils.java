package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Small shared helpers: the undecided marker, identity addresses and lists.
 */
public final class ObjectUtils {
    /**
     * Marks a decision that is not made yet.
     */
    public static final Object UNDECIDED = new Object();

    /**
     * The identity hash in hex, as Object.toString prints it.
     */
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * A list holding only obj, which cannot be modified.
     */
    public static List singletonList(Object obj) {
        return Collections.singletonList(obj);
    }
}

package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Holds the one shared empty list, which cannot be modified.
 */
public final class EmptyList {
    public static final List EMPTY = Collections.emptyList();
}

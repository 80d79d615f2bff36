package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras kept as key/value pairs in insertion order.
 */
public abstract class ExtrasBase {
    public final Map map = new LinkedHashMap();
}

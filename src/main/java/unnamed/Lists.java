/*
 * Copies an IterableSource into a list without allocating for small inputs: the shared
 * EmptyList.EMPTY for none, a singleton for one, otherwise a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Lists extends BaseIterables {
    public static List toList(IterableSource iterable) {
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.EMPTY;
        }
        Object first = iterator.next();
        // Since the returned list type varies, callers cannot count on being able to modify it.
        if (!iterator.hasNext()) {
            return ObjectUtils.singletonList(first);
        }
        ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}

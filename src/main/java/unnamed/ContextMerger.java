/*
 * A two-argument fold step whose kind picks the operation: kind 0 joins context elements into a
 * comma-separated string, and any other kind adds an element to an execution context, replacing an
 * entry with the same key and keeping an interceptor in the first position.
 */
package unnamed;

public final class ContextMerger implements BinaryFunction {
    public final int kind;

    public ContextMerger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String state = (String) obj;
                ContextElement element = (ContextElement) obj2;
                // These getClass calls throw NullPointerException at once if either argument is
                // null. Example: "" with element A gives "A", then "A" with element B gives "A,
                // B".
                state.getClass();
                element.getClass();
                return state.length() == 0 ? element.toString() : state + ", " + element;
            }
            default: {
                ExecutionContext state = (ExecutionContext) obj;
                ContextElement element = (ContextElement) obj2;
                state.getClass();
                element.getClass();
                // Removing the element's key first means a repeated key is replaced, not
                // duplicated; if nothing else remains, the element alone is the result.
                ExecutionContext newS = state.minusKey(element.getKey());
                if (newS == EmptyContext.INSTANCE) {
                    return element;
                }
                InterceptorKey key = InterceptorKey.INSTANCE;
                Interceptor interceptor = (Interceptor) newS.get(key);
                if (interceptor == null) {
                    return new JoinedContext(element, newS);
                }
                // A present interceptor is taken out and put in the first constructor slot, ahead
                // of the new element and whatever else remains.
                ExecutionContext rest = newS.minusKey(key);
                ExecutionContext state2;
                if (rest == EmptyContext.INSTANCE) {
                    state2 = new JoinedContext(interceptor, element);
                } else {
                    state2 = new JoinedContext(interceptor, new JoinedContext(element, rest));
                }
                return state2;
            }
        }
    }
}

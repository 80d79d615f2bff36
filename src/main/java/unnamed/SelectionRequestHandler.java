/*
 * Base for handlers that decide whether they match a selection request and supply its items.
 */
package unnamed;

public abstract class SelectionRequestHandler extends HandlerBase {

    public SelectionRequestHandler(int parentUid) {
        super(parentUid);
    }

    public abstract boolean matchesRequest(SelectionRequest request);

    public abstract SelectionItem[] resolveItems(SelectionRequest request);
}

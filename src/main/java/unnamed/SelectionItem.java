package unnamed;

/**
 * An item that a selection request resolves to.
 */
public interface SelectionItem {
}

package unnamed;

/**
 * An action run when its view is clicked (ClickDispatcher kind 0).
 */
public interface Action {
    void perform();
}

package unnamed;

/**
 * What a Bindable hands out.
 */
public interface Binding {
}

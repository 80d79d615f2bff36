/*
 * Implemented by types that hand out a Binding through getBinding.
 */
package unnamed;

public interface Bindable {
    Binding getBinding();
}

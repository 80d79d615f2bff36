package unnamed;

/**
 * Activity base that gives the biometric prompt launch its fragment manager.
 */
public class FragmentHostActivity extends ClickTarget {

    public final FragmentRegistry getFragmentRegistry() {
        return new FragmentRegistry(getSupportFragmentManager());
    }
}

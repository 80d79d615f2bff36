package unnamed;

/**
 * Activity base that gives the biometric prompt launch its fragment manager.
 */
public class FragmentHostActivity extends BaseActivity {

    public final FragmentRegistry getFragmentRegistry() {
        return new FragmentRegistry(getSupportFragmentManager());
    }
}

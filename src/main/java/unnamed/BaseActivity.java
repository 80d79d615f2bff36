package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: a FragmentActivity that registers activity-result launchers.
 */
public class BaseActivity extends FragmentActivity {

    /** Registers callback for the contract that the given ContractType picks. */
    public final LauncherHandle registerLauncher(ActivityResultCallback callback, ContractType type) {
        return new LauncherHandle(registerForActivityResult(type.contract, callback));
    }
}

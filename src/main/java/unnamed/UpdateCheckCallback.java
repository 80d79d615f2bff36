package unnamed;

import com.garvator.schoolwebview.MainActivity;

/**
 * Where an APK update check reports: the activity, and whether the user started the check (only
 * then are "up to date" and failures shown).
 */
public class UpdateCheckCallback {
    public final MainActivity activity;
    public final boolean userInitiated;

    public UpdateCheckCallback(MainActivity activity, boolean userInitiated) {
        this.activity = activity;
        this.userInitiated = userInitiated;
    }
}

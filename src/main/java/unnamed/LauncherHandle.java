package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Holds a registered activity-result launcher; launch takes whatever input its contract expects.
 */
public final class LauncherHandle {
    public final ActivityResultLauncher launcher;

    public LauncherHandle(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void launch(Object input) {
        launcher.launch(input);
    }
}

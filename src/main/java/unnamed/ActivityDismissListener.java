package unnamed;

import android.content.DialogInterface;

import com.garvator.schoolwebview.MainActivity;

/**
 * Clears the activity's update-dialog flag when the update dialog closes, so a later check may
 * show it again.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public ActivityDismissListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.updateDialogShown = false;
    }
}

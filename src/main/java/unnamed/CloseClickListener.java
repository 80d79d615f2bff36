package unnamed;

import android.view.View;

import com.garvator.schoolwebview.CrashActivity;

/**
 * Closes the crash report screen, which ends the app.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final CrashActivity activity;

    public CloseClickListener(CrashActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
    }
}

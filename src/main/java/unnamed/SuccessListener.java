package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Takes the Play Store's update info on resume: a downloaded update (install status 11) asks for
 * the restart prompt; an update already in progress (availability 3) is resumed through launcher.
 */
public final class SuccessListener implements OnSuccessListener<Bundle> {
    public final PlayUpdateManager manager;
    public final LauncherHandle launcher;

    public SuccessListener(PlayUpdateManager manager, int kind, LauncherHandle launcher) {
        this.manager = manager;
        this.launcher = launcher;
    }

    @Override
    public final void onSuccess(Bundle info) {
        if (info.getInt("install.status") == 11) {
            ((UpdateListener) manager.completionListener).onUpdateDownloaded();
        } else if (info.getInt("update.availability") == 3) {
            PendingIntent intent = info.getParcelable("blocking.intent");
            launcher.launch(new IntentSenderRequest.Builder(intent).build());
        }
    }
}

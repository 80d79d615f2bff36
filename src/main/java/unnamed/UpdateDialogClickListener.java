/*
 * Acts on one button of the update dialog: kind 0 opens the APK link with whatever app handles it,
 * and any other kind saves the offered version code together with a deadline one day ahead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvator.schoolwebview.MainActivity;

/**
 * The update dialog's buttons: kind 0 (Update) opens the APK link, kind 1 (Later) keeps automatic
 * checks quiet about this version for a day.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final UpdateInfo info;
    public final int kind;

    public UpdateDialogClickListener(MainActivity activity, UpdateInfo info, int kind) {
        this.activity = activity;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)));
            return;
        }
        // The deadline is now plus 24 × 60 × 60 × 1000 = 86,400,000 ms. apply() writes to disk
        // asynchronously, so the click does not wait on storage.
        activity.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE).edit()
            .putInt("update_dismissed_version_code", info.versionCode)
            .putLong("update_dismissed_until_millis", System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
            .apply();
    }
}

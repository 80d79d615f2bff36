package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvator.schoolwebview.AppInfoActivity;
import com.garvator.schoolwebview.BuildConfig;
import com.garvator.schoolwebview.R;

/**
 * App info clicks by kind: 0 back, 1 dials the developer contact, 2 opens the portal's website.
 */
public final class AppInfoClickListener implements View.OnClickListener {
    public final AppInfoActivity activity;
    public final int kind;

    public AppInfoClickListener(AppInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        Intent intent = kind == 1
            ? new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.app_info_developer_contact).trim()))
            : new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.SITE_URL));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No dialer or browser on the device; the screen stays as it is.
        }
    }
}

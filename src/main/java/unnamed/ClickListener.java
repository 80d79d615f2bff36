package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back button of a text page (kind 1, the only one used): closes the page.
 */
public final class ClickListener implements View.OnClickListener {
    public final Activity activity;

    public ClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

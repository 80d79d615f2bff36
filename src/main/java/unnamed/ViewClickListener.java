/*
 * One listener class serves several MainActivity views and picks the action by kind: opening or
 * closing the drawer, starting the app info or text page activity, showing the overflow popup, or
 * reloading after a load error. The text page branch takes every kind above 3, so any kind other
 * than 4 there opens the privacy page.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.garvator.schoolwebview.AppInfoActivity;
import com.garvator.schoolwebview.BuildConfig;
import com.garvator.schoolwebview.MainActivity;
import com.garvator.schoolwebview.R;
import com.garvator.schoolwebview.TextPageActivity;

/**
 * MainActivity's clicks by kind: 0 App info, 1 opens the drawer, 2 the overflow menu, 3 retry
 * after a load error, 4 About page, 5 Privacy page.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ViewClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The drawer is closed before the activity starts, so it is not still open when
                // the user returns.
                activity.drawerLayout.closeDrawer(Gravity.START);
                activity.startActivity(new Intent(activity, AppInfoActivity.class));
                return;
            case 1:
                activity.drawerLayout.openDrawer(Gravity.START);
                return;
            case 2:
                // The popup is anchored to overflowButton and built anew on each click, so the app
                // lock item's visibility is decided from the build flag every time.
                PopupMenu popup = new PopupMenu(activity, activity.overflowButton);
                popup.inflate(R.menu.overflow_menu);
                if (!BuildConfig.APP_LOCK_AVAILABLE) {
                    popup.getMenu().findItem(R.id.menu_app_lock).setVisible(false);
                }
                popup.setOnMenuItemClickListener(new MainMenuClickListener(activity));
                popup.show();
                return;
            case 3:
                // The WebView is made visible again before the reload starts, replacing the error
                // view.
                activity.showWebView();
                activity.webView.reload();
                return;
            default:
                activity.drawerLayout.closeDrawer(Gravity.START);
                // Title and body are passed as string resource ids, not text: kind 4 picks the
                // about pair and every other kind here the privacy pair.
                boolean about = kind == 4;
                activity.startActivity(new Intent(activity, TextPageActivity.class)
                    .putExtra("extra_title_res", about ? R.string.about_page_title : R.string.privacy_page_title)
                    .putExtra("extra_content_res", about ? R.string.about_content : R.string.privacy_content));
        }
    }
}

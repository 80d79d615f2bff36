package unnamed;

import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;

import com.garvator.schoolwebview.MainActivity;

/**
 * Back press handling by kind. Kind 3 (MainActivity) leaves fullscreen video, closes the drawer
 * or goes back in the page history before it closes the screen. Kinds 0 (lock screen) and 1 (demo
 * expired) close the whole app, so nothing behind them can be reached.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity activity;
    public final int kind;

    public BackPressCallback(BaseActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (kind != 3) {
            activity.finishAffinity();
            return;
        }
        MainActivity main = (MainActivity) activity;
        if (main.fileChooserHandler != null && main.fileChooserHandler.isFullscreen()) {
            main.fileChooserHandler.exitFullscreen();
        } else if (main.drawerLayout != null && main.drawerLayout.isDrawerOpen(Gravity.START)) {
            main.drawerLayout.closeDrawer(Gravity.START);
        } else if (main.webView.canGoBack()) {
            main.webView.goBack();
        } else {
            main.finish();
        }
    }
}

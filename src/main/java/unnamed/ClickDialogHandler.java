/*
 * Handles dialog button clicks for the main screen and the PIN check screen, choosing the action
 * by the kind given at construction. Kinds 0 to 6 cast the target to MainActivity. They open
 * system settings, finish an update, close the screen, wipe web session data, change app-lock
 * options or set text zoom. Any other kind casts the target to AppLockVerifyActivity and completes
 * an unlock. A target of the wrong activity type for its kind fails with a ClassCastException at
 * click time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.garvator.schoolwebview.AppLockVerifyActivity;
import com.garvator.schoolwebview.MainActivity;
import com.garvator.schoolwebview.R;

public final class ClickDialogHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public ClickDialogHandler(BaseActivity clickTarget, int i) {
        this.kind = i;
        this.target = clickTarget;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2;
        BaseActivity clickTarget = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) clickTarget;
                try {
                    // Tries the per-app battery optimization prompt first. If that cannot be
                    // started, it opens the general list. If that also fails, it shows a long
                    // toast.
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                    mainActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    try {
                        mainActivity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(mainActivity, R.string.battery_optimization_open_failed_toast, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            case 1:
                MainActivity mainActivity2 = (MainActivity) clickTarget;
                mainActivity2.getClass();
                try {
                    // Opens location settings, and shows a short fixed-text toast if no activity
                    // can be started.
                    mainActivity2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                } catch (Exception e3) {
                    Toast.makeText(mainActivity2, "\u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u0996\u09cb\u09b2\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf, \u09ae\u09cd\u09af\u09be\u09a8\u09c1\u09af\u09bc\u09be\u09b2\u09bf Location \u0985\u09a8 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                UpdateHolder updateHolder = ((MainActivity) clickTarget).updateManager.appUpdateManager;
                AppUpdateManager appUpdateManager = updateHolder.manager;
                String packageName = updateHolder.context.getPackageName();
                UpdateSession updateSession = appUpdateManager.session;
                // With no update session, error code -9 is logged (only when that tag's error
                // level is enabled), a failed task is built and the click ends.
                if (updateSession == null) {
                    PlayLogger playLogger = AppUpdateManager.logger;
                    Object[] args = {-9};
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(playLogger.tag, "onError(%d)", args));
                    }
                    Tasks.forException(new UpdateException(-9));
                    return;
                }
                PlayLogger playLogger2 = AppUpdateManager.logger;
                playLogger2.log("completeUpdate(%s)", packageName);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The completion request for this package is posted to the session's handler, and
                // both task layers share one completion source.
                updateSession.getHandler().post(new UpdateTask(updateSession, taskCompletionSource, taskCompletionSource, new UpdateTask(appUpdateManager, taskCompletionSource, taskCompletionSource, packageName, 1), 2));
                taskCompletionSource.getTask();
                return;
            case 3:
                MainActivity mainActivity3 = (MainActivity) clickTarget;
                // Closes the main screen.
                mainActivity3.finish();
                return;
            case 4:
                MainActivity mainActivity4 = (MainActivity) clickTarget;
                // Clears cookies, web storage and the view's cache, form data and history. It then
                // drops the session unlock, hides the offline banner and reloads the home page.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
                WebStorage.getInstance().deleteAllData();
                WebView webView = mainActivity4.webView;
                // The view may be null, so its own data is cleared only when it exists.
                if (webView != null) {
                    webView.clearCache(true);
                    mainActivity4.webView.clearFormData();
                    mainActivity4.webView.clearHistory();
                }
                AppLockStore.sessionUnlocked = false;
                mainActivity4.bannerVisible = false;
                mainActivity4.updateOfflineBanner();
                Toast.makeText(mainActivity4, R.string.clear_session_toast, Toast.LENGTH_SHORT).show();
                mainActivity4.loadHomePage();
                return;
            case 5:
                MainActivity mainActivity5 = (MainActivity) clickTarget;
                // Item 0 opens the app lock dialog with true and item 1 with false. Any other
                // index flips the biometric preference; for example, false becomes true and the
                // enabled toast is shown.
                if (i == 0) {
                    mainActivity5.showAppLockDialog(true);
                    return;
                }
                if (i == 1) {
                    mainActivity5.showAppLockDialog(false);
                    return;
                }
                // The old value (default false) is read before flipping it so the toast can report
                // the new state.
                boolean z = mainActivity5.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).getBoolean("biometric_enabled", false);
                mainActivity5.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit().putBoolean("biometric_enabled", !z).apply();
                if (z) {
                    i2 = R.string.app_lock_biometric_disabled_toast;
                } else {
                    i2 = R.string.app_lock_biometric_enabled_toast;
                }
                Toast.makeText(mainActivity5, i2, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                MainActivity mainActivity6 = (MainActivity) clickTarget;
                // The clicked index picks the percentage from the static step table, so it must be
                // within that table. The value is saved under "text_zoom_percent" and applied to
                // the live view if there is one.
                mainActivity6.textZoomPercent = MainActivity.textZoomSteps[i];
                mainActivity6.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE).edit().putInt("text_zoom_percent", mainActivity6.textZoomPercent).apply();
                WebView webView2 = mainActivity6.webView;
                if (webView2 != null) {
                    webView2.getSettings().setTextZoom(mainActivity6.textZoomPercent);
                }
                // The dialog is closed explicitly once the choice is saved and applied.
                dialogInterface.dismiss();
                return;
            default:
                AppLockVerifyActivity appLockVerifyActivity = (AppLockVerifyActivity) clickTarget;
                // Records the unlock and sets the session flag before returning RESULT_OK to the
                // caller.
                AppLockStore.recordUnlock(appLockVerifyActivity);
                AppLockStore.sessionUnlocked = true;
                appLockVerifyActivity.setResult(Activity.RESULT_OK);
                appLockVerifyActivity.finish();
                return;
        }
    }
}

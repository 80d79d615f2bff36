/*
 * Handles clicks on the main popup menu by item id, acting on the activity's fields, its WebView
 * and two private preference files. Toggle items flip an activity flag, save it to the settings
 * file, apply it to the WebView when one exists, and show a toast. Other items open dialogs whose
 * choices go to ClickDialogHandler with a numeric kind, start activities, or call activity
 * methods. Each recognised id returns true; any other id returns false so the click is left
 * unconsumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.garvator.schoolwebview.AppLockSetupActivity;
import com.garvator.schoolwebview.BuildConfig;
import com.garvator.schoolwebview.MainActivity;
import com.garvator.schoolwebview.R;

import java.util.ArrayList;

public final class MainMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MainActivity mainActivity = this.activity;
        // Share and zoom are handled in the two else branches further down; every other id is
        // tested in turn inside.
        if (itemId != R.id.menu_share) {
            if (itemId != R.id.menu_zoom) {
                if (itemId == R.id.menu_text_size) {
                    String[] stringArray = mainActivity.getResources().getStringArray(R.array.text_size_labels);
                    // Index 1 is preselected when the current text zoom matches none of the
                    // searched steps; if textZoomPercent equals textZoomSteps[3], index 3 is
                    // checked instead.
                    int i = 1;
                    int step = 0;
                    while (true) {
                        // Only the first five steps are searched, so textZoomSteps must hold at
                        // least five entries or the loop throws ArrayIndexOutOfBoundsException.
                        if (step >= 5) {
                            break;
                        }
                        if (MainActivity.textZoomSteps[step] == mainActivity.textZoomPercent) {
                            i = step;
                            break;
                        }
                        step++;
                    }
                    // The picked index goes to ClickDialogHandler kind 6; cancel has no listener,
                    // so it only dismisses the dialog.
                    new AlertDialog.Builder(mainActivity).setTitle(R.string.text_size_dialog_title).setSingleChoiceItems(stringArray, i, new ClickDialogHandler(mainActivity, 6)).setNegativeButton(android.R.string.cancel, null).show();
                    return true;
                }
                if (itemId == R.id.menu_dark_mode) {
                    // The new value is kept in a local so the toast text matches it; the activity
                    // field and the dark_mode_enabled preference change first.
                    boolean enabled = !mainActivity.darkMode;
                    mainActivity.darkMode = enabled;
                    mainActivity.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE).edit().putBoolean("dark_mode_enabled", mainActivity.darkMode).apply();
                    WebView webView = mainActivity.webView;
                    // Without a WebView only the flag and the preference change; the style is
                    // reapplied only when a WebView exists.
                    if (webView != null) {
                        mainActivity.updateDarkModeStyle();
                    }
                    Toast.makeText(mainActivity, enabled ? "ডার্ক মোড চালু হয়েছে" : "লাইট মোডে (ডিফল্ট কালার) ফিরে যাওয়া হয়েছে", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (itemId == R.id.menu_desktop_mode) {
                    boolean desktop = !mainActivity.desktopMode;
                    mainActivity.desktopMode = desktop;
                    mainActivity.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE).edit().putBoolean("desktop_mode_enabled", mainActivity.desktopMode).apply();
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        // On, a fixed desktop browser user agent replaces the WebView's; off, the
                        // defaultUserAgent held by the activity is restored.
                        webView.getSettings().setUserAgentString(mainActivity.desktopMode ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/125.0.0.0 Safari/537.36" : mainActivity.defaultUserAgent);
                    }
                    Toast.makeText(mainActivity, desktop ? "ডেস্কটপ মোড চালু হয়েছে" : "মোবাইল মোডে ফিরে যাওয়া হয়েছে", Toast.LENGTH_SHORT).show();
                    // Reloads only when online and a WebView exists, so the page is fetched again
                    // with the new user agent. Offline, the current page stays as it is.
                    if (webView != null && StateConverter.isOnline(mainActivity)) {
                        webView.reload();
                    }
                    return true;
                }
                if (itemId == R.id.menu_check_update) {
                    mainActivity.checkLatestApk(true);
                    return true;
                }
                if (itemId == R.id.menu_app_lock) {
                    // App lock state lives in its own preference file. Unless both a PIN hash and
                    // a salt are stored, the setup screen opens and nothing else changes.
                    SharedPreferences sharedPreferences = mainActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE);
                    if (!sharedPreferences.contains("pin_hash") || !sharedPreferences.contains("pin_salt")) {
                        mainActivity.startActivity(new Intent(mainActivity, AppLockSetupActivity.class));
                        return true;
                    }
                    SharedPreferences lockPreferences = mainActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE);
                    // With a PIN stored but the lock off, this item only switches the lock on; the
                    // management dialog appears only when the lock is already on.
                    if (!lockPreferences.getBoolean("lock_enabled", false)) {
                        mainActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit().putBoolean("lock_enabled", true).apply();
                        Toast.makeText(mainActivity, R.string.app_lock_enabled_toast, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    Context applicationContext = mainActivity.getApplicationContext();
                    // A canAuthenticate result of 0 is the only one treated as biometrics being
                    // usable.
                    boolean canUseBiometric = new BiometricCompat(new BiometricContext(applicationContext)).canAuthenticate() == 0;
                    boolean biometricEnabled = mainActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).getBoolean("biometric_enabled", false);
                    // Options are added in a fixed order: change PIN at index 0, disable at index
                    // 1, and the biometric toggle at index 2 only when biometrics are usable.
                    // ClickDialogHandler kind 5 receives these indexes, and the toggle's label
                    // offers the opposite of the current setting.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(mainActivity.getString(R.string.app_lock_dialog_change_pin));
                    arrayList.add(mainActivity.getString(R.string.app_lock_dialog_disable));
                    if (canUseBiometric) {
                        arrayList.add(mainActivity.getString(biometricEnabled ? R.string.app_lock_dialog_biometric_disable : R.string.app_lock_dialog_biometric_enable));
                    }
                    new AlertDialog.Builder(mainActivity).setTitle(R.string.app_lock_dialog_title).setItems((CharSequence[]) arrayList.toArray(new CharSequence[0]), new ClickDialogHandler(mainActivity, 5)).setNegativeButton(R.string.app_lock_dialog_cancel, null).show();
                    return true;
                }
                if (itemId == R.id.menu_battery_optimization) {
                    PowerManager powerManager = (PowerManager) mainActivity.getApplicationContext().getSystemService("power");
                    // A missing PowerManager counts as already allowed
                    if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(mainActivity.getPackageName())) {
                        mainActivity.showBatteryOptimizationDialog();
                        return true;
                    }
                    Toast.makeText(mainActivity, R.string.battery_optimization_already_allowed_toast, Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (itemId == R.id.menu_clear_session) {
                    // The session is cleared only from the positive button, through
                    // ClickDialogHandler kind 4; cancel only dismisses.
                    new AlertDialog.Builder(mainActivity).setTitle(R.string.clear_session_dialog_title).setMessage(R.string.clear_session_dialog_message).setPositiveButton(R.string.clear_session_confirm, new ClickDialogHandler(mainActivity, 4)).setNegativeButton(R.string.clear_session_cancel, null).show();
                    return true;
                }
                if (itemId == R.id.menu_test_crash) {
                    // The test crash also needs confirmation; TestCrashClickListener runs only on
                    // the positive button.
                    new AlertDialog.Builder(mainActivity).setTitle(R.string.test_crash_dialog_title).setMessage(R.string.test_crash_dialog_message).setPositiveButton(R.string.test_crash_confirm, new TestCrashClickListener(mainActivity)).setNegativeButton(R.string.test_crash_cancel, null).show();
                    return true;
                }
            } else {
                // Flips the on-screen zoom buttons. The flag is saved to zoom_controls_enabled,
                // applied to the WebView settings when one exists, and then shown in a toast.
                mainActivity.zoomControlsEnabled = !mainActivity.zoomControlsEnabled;
                mainActivity.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE).edit().putBoolean("zoom_controls_enabled", mainActivity.zoomControlsEnabled).apply();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    webView.getSettings().setDisplayZoomControls(mainActivity.zoomControlsEnabled);
                }
                Toast.makeText(mainActivity, mainActivity.zoomControlsEnabled ? "অন-স্ক্রিন জুম বাটন চালু হয়েছে" : "অন-স্ক্রিন জুম বাটন বন্ধ হয়েছে", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("school_webview_prefs", Context.MODE_PRIVATE);
            // A stored download URL wins when it is not blank and is used trimmed; a missing or
            // all-space value falls back to APP_SHARE_LINK.
            String string = sharedPreferences.getString("last_known_apk_download_url", "");
            if (string.trim().isEmpty()) {
                string = BuildConfig.APP_SHARE_LINK;
            } else {
                string = string.trim();
            }
            // If the fallback is also null or blank, link becomes null and a toast is shown in
            // place of sharing.
            String link = (string == null || string.trim().isEmpty()) ? null : string;
            if (link == null) {
                Toast.makeText(mainActivity, R.string.share_no_link, Toast.LENGTH_SHORT).show();
                return true;
            }
            // The share text is formatted from the app name and the chosen link.
            String message = mainActivity.getString(R.string.share_app_message, mainActivity.getString(R.string.app_name), link);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", message);
            // The first attempt is pinned to one package; if no activity there handles SEND, the
            // ActivityNotFoundException leads to a chooser over all apps.
            intent.setPackage("com.whatsapp");
            try {
                mainActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A fresh intent is built for the chooser because the first one is still pinned to
                // a package.
                Intent chooserIntent = new Intent("android.intent.action.SEND");
                chooserIntent.setType("text/plain");
                chooserIntent.putExtra("android.intent.extra.TEXT", message);
                try {
                    mainActivity.startActivity(Intent.createChooser(chooserIntent, mainActivity.getString(R.string.share_chooser_title)));
                } catch (ActivityNotFoundException e2) {
                    // When nothing handles plain-text SEND even through the chooser, only a toast
                    // is shown, and the item still counts as handled.
                    Toast.makeText(mainActivity, R.string.share_no_app_found, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }
        // Reached only for ids that none of the branches match.
        return false;
    }
}

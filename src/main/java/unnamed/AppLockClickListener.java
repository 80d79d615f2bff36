/*
 * Handles the buttons of the PIN setup screen by the kind given at construction. Kinds 0 and 1
 * cancel and close the screen. Any other kind checks the two PIN fields on the target activity
 * and, on success, stores a salted hash in the "school_webview_app_lock" preferences, turns the
 * lock on and sets the static session flag in AppLockStore.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.garvator.schoolwebview.AppLockSetupActivity;
import com.garvator.schoolwebview.R;

import java.security.SecureRandom;

public final class AppLockClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is fixed at construction.
     */
    public final int kind;
    public final AppLockSetupActivity target;

    public AppLockClickListener(AppLockSetupActivity appLockSetupActivity, int i) {
        this.kind = i;
        this.target = appLockSetupActivity;
    }

    @Override
    public final void onClick(View view) {
        String string;
        AppLockSetupActivity appLockSetupActivity = this.target;
        switch (this.kind) {
            case 0:
                appLockSetupActivity.setResult(Activity.RESULT_CANCELED);
                appLockSetupActivity.finish();
                return;
            case 1:
                appLockSetupActivity.setResult(Activity.RESULT_CANCELED);
                appLockSetupActivity.finish();
                return;
            default:
                String trim = appLockSetupActivity.pinInput.getText().toString().trim();
                String trim2 = appLockSetupActivity.pinConfirmInput.getText().toString().trim();
                // Only the trimmed length is checked, and it must be 4 to 6 characters. For
                // example, "12345" passes, while "123" and "1234567" fall through to the length
                // error below.
                if (trim.length() >= 4 && trim.length() <= 6) {
                    if (!trim.equals(trim2)) {
                        string = appLockSetupActivity.getString(R.string.app_lock_error_mismatch);
                        appLockSetupActivity.pinErrorText.setText(string);
                        appLockSetupActivity.pinErrorText.setVisibility(View.VISIBLE);
                        // Only the confirmation field is cleared, so the user retypes just that
                        // one.
                        appLockSetupActivity.pinConfirmInput.setText("");
                        appLockSetupActivity.pinConfirmInput.requestFocus();
                        return;
                    }
                    // A new 16-byte random salt is drawn for each setup and saved next to the hash
                    // it was used with.
                    byte[] bArr = new byte[16];
                    new SecureRandom().nextBytes(bArr);
                    String hashPin = AppLockStore.hashPin(trim, bArr);
                    appLockSetupActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit().putString("pin_hash", hashPin).putString("pin_salt", AppLockStore.encodeSalt(bArr)).apply();
                    // The lock is switched on only after the hash and salt edit has been queued.
                    appLockSetupActivity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit().putBoolean("lock_enabled", true).apply();
                    // Marks the current session as already unlocked right after the PIN is set.
                    AppLockStore.sessionUnlocked = true;
                    Toast.makeText(appLockSetupActivity, R.string.app_lock_setup_success, Toast.LENGTH_SHORT).show();
                    appLockSetupActivity.setResult(Activity.RESULT_OK);
                    appLockSetupActivity.finish();
                    return;
                }
                string = appLockSetupActivity.getString(R.string.app_lock_error_length);
                appLockSetupActivity.pinErrorText.setText(string);
                appLockSetupActivity.pinErrorText.setVisibility(View.VISIBLE);
                return;
        }
    }
}

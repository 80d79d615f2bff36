package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.garvator.schoolwebview.AppLockSetupActivity;
import com.garvator.schoolwebview.MainActivity;

/**
 * Confirm button of the lock dialog's PIN check: with the right PIN it opens PIN setup (isSetup,
 * to change the PIN) or turns the lock off, keeping the PIN for a later re-enable.
 */
public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText pinInput;
    public final boolean isSetup;

    public PasswordConfirmListener(MainActivity activity, EditText pinInput, boolean isSetup) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.isSetup = isSetup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!AppLockStore.verifyPin(activity, pinInput.getText().toString().trim())) {
            Toast.makeText(activity, AppLockStore.WRONG_PIN, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSetup) {
            activity.startActivity(new Intent(activity, AppLockSetupActivity.class));
            return;
        }
        activity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit()
                .putBoolean("lock_enabled", false).apply();
        // "App lock turned off".
        Toast.makeText(activity, "\u0985\u09cd\u09af\u09be\u09aa \u09b2\u0995 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.garvator.schoolwebview.AppLockVerifyActivity;

/**
 * Unlock screen buttons: kind 0 checks the PIN, kind 1 (forgot PIN) sends the user to the app's
 * settings to clear its data, which removes the PIN; any other kind shows the biometric prompt again.
 */
public final class AppLockVerifyClickListener implements View.OnClickListener {
    public final AppLockVerifyActivity activity;
    public final int kind;

    public AppLockVerifyClickListener(AppLockVerifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (AppLockStore.verifyPin(activity, activity.pinInput.getText().toString().trim())) {
                    // ClickDialogHandler's unlock step: records it, unlocks the session, RESULT_OK.
                    new ClickDialogHandler(activity, 7).onClick(null, 0);
                    return;
                }
                activity.pinErrorText.setText(AppLockStore.WRONG_PIN);
                activity.pinErrorText.setVisibility(View.VISIBLE);
                activity.pinInput.setText("");
                return;
            case 1:
                // "Clear the app's data in Settings to reset the PIN".
                Toast.makeText(activity, "\u09aa\u09bf\u09a8 \u09b0\u09bf\u09b8\u09c7\u099f \u0995\u09b0\u09a4\u09c7 \u09b8\u09c7\u099f\u09bf\u0982\u09b8\u09c7 \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u09a1\u09c7\u099f\u09be \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09c1\u09a8", Toast.LENGTH_LONG).show();
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            default:
                activity.startBiometricAuth();
        }
    }
}

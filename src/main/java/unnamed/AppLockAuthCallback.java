package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import com.garvator.schoolwebview.AppLockVerifyActivity;

/**
 * Result of the unlock screen's biometric prompt: success unlocks the same way as the right PIN.
 */
public final class AppLockAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AppLockVerifyActivity activity;

    public AppLockAuthCallback(AppLockVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        new ClickDialogHandler(activity, 7).onClick(null, 0);
    }
}

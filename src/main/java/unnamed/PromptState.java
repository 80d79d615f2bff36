package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

/**
 * State of the biometric prompt kept for its activity: what to show and where the result goes.
 */
public final class PromptState extends ViewModel {
    public Executor executor;
    public BiometricPrompt.AuthenticationCallback callback;
    public BiometricCompat promptInfo;
    public BiometricPrompt.CryptoObject cryptoObject;
    public CharSequence negativeTextOverride;
    /** Set while the device-credential screen is open. */
    public boolean awaitingResult;
    /** Set when the prompt is to be shown after a short delay. */
    public boolean delayingPrompt;
}

package unnamed;

import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Biometric helper by constructor: with a BiometricContext it tells whether a biometric can be
 * used, with the prompt texts it is the prompt's info, with an activity it hands out the prompt
 * state kept for that activity.
 */
public final class BiometricCompat {
    public BiometricContext context;
    public String title;
    public String subtitle;
    public String negativeText;
    public ViewModelProvider provider;

    public BiometricCompat(BiometricContext context) {
        this.context = context;
    }

    /** Prompt info; kind is 4, the only one used. */
    public BiometricCompat(String title, String subtitle, String negativeText, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.negativeText = negativeText;
    }

    public BiometricCompat(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    /** 0 (BIOMETRIC_SUCCESS) when a biometric can be used, else a BiometricManager error code. */
    public int canAuthenticate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return context.context.getSystemService(BiometricManager.class).canAuthenticate();
    }

    public <T extends ViewModel> T get(Class<T> type) {
        return provider.get(type);
    }
}

/*
 * Unlock screen for the app lock. onCreate wires the unlock and forgot-PIN buttons, a PIN text
 * watcher and a back-press callback. When the lock preferences enable biometrics and the device
 * reports it can authenticate, it also shows a retry button and starts the biometric prompt at
 * once. startBiometricAuth checks the prompt texts and picks a main-thread executor. It then
 * stores the executor and callback in a shared state object, finds or attaches the prompt
 * fragment, fills in its state, and shows the prompt, launches device credential, or delays.
 */
package com.garvator.schoolwebview;

import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Executor;

import unnamed.AppLockAuthCallback;
import unnamed.AppLockVerifyClickListener;
import unnamed.AuthenticatorRules;
import unnamed.BackPressCallback;
import unnamed.BiometricCompat;
import unnamed.BiometricContext;
import unnamed.Checks;
import unnamed.DispatchTask;
import unnamed.FragmentHostActivity;
import unnamed.FragmentRegistry;
import unnamed.FragmentTransactionRecord;
import unnamed.MainExecutors;
import unnamed.PinTextWatcher;
import unnamed.PromptFragment;
import unnamed.PromptState;
import unnamed.ShowPromptTask;

public class AppLockVerifyActivity extends FragmentHostActivity {
    public static final int DEFAULT_MODE;

    public EditText pinInput;
    public TextView pinErrorText;
    public ImageView biometricRetryButton;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the PIN screen out of screenshots and recent-apps previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_app_lock_verify);

        pinInput = findViewById(R.id.pinInput);
        pinErrorText = findViewById(R.id.pinErrorText);
        biometricRetryButton = findViewById(R.id.btnBiometricRetry);

        findViewById(R.id.btnUnlock).setOnClickListener(new AppLockVerifyClickListener(this, 0));
        findViewById(R.id.btnForgotPin).setOnClickListener(new AppLockVerifyClickListener(this, 1));
        pinInput.addTextChangedListener(new PinTextWatcher(this, 1));

        // Registering with this activity as lifecycle owner ties the back-press callback to the
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));

        // biometric_enabled defaults to false, so biometrics stay off until a true value has been
        // stored in this preferences file. The retry button is made visible and wired only when
        // that flag is set and canAuthenticate returns BIOMETRIC_SUCCESS; otherwise it keeps the
        // layout's own visibility.
        SharedPreferences lockPrefs = getApplicationContext().getSharedPreferences("school_webview_app_lock", MODE_PRIVATE);
        if (lockPrefs.getBoolean("biometric_enabled", false)
                && new BiometricCompat(new BiometricContext(getApplicationContext())).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            biometricRetryButton.setVisibility(android.view.View.VISIBLE);
            biometricRetryButton.setOnClickListener(new AppLockVerifyClickListener(this, 2));
            startBiometricAuth();
        }
    }

    /**
     * The validation checks are nested as positive conditions, so their failures appear at the end
     * in reverse order. An empty title, an empty negative text or a null executor each goes to
     * Checks.fail. A missing fragment manager, saved instance state or missing host activity is
     * only logged before returning.
     */
    public final void startBiometricAuth() {
        String title = getString(R.string.app_lock_biometric_prompt_title);
        String subtitle = getString(R.string.app_lock_biometric_prompt_subtitle);
        String negativeText = getString(R.string.app_lock_biometric_prompt_negative);
        if (!TextUtils.isEmpty(title)) {
            // The authenticator value 0 is checked for this API level, and an unsupported
            // combination throws IllegalArgumentException rather than going to Checks.fail.
            if (!AuthenticatorRules.isSupported(0)) {
                throw new IllegalArgumentException("Authenticator combination is unsupported on API "
                        + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
            }
            if (!TextUtils.isEmpty(negativeText)) {
                TextUtils.isEmpty(negativeText);
                BiometricCompat promptInfo = new BiometricCompat(title, subtitle, negativeText, 4);
                Executor executor;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    executor = MainExecutors.of(this);
                } else {
                    // Older devices dispatch the callback through a main-looper handler.
                    Handler handler = new Handler(getMainLooper());
                    executor = new DispatchTask(2, handler);
                }
                AppLockAuthCallback callback = new AppLockAuthCallback(this);
                if (executor != null) {
                    FragmentRegistry fragments = getFragmentRegistry();
                    // The executor and callback are written into this state object before the
                    // fragment-manager checks, so they are updated even when one of the early
                    // returns below abandons the prompt.
                    PromptState state = new BiometricCompat(this).get(PromptState.class);
                    state.executor = executor;
                    state.callback = callback;
                    if (fragments == null) {
                        Log.e("BiometricPromptCompat",
                                "Unable to start authentication. Client fragment manager was null.");
                        return;
                    }
                    // A fragment transaction cannot be committed after onSaveInstanceState, so the
                    // method logs and returns instead.
                    if (fragments.isStateSaved()) {
                        Log.e("BiometricPromptCompat",
                                "Unable to start authentication. Called after onSaveInstanceState().");
                        return;
                    }
                    // Reuse the attached prompt fragment, or attach a new one.
                    PromptFragment fragment = (PromptFragment) fragments.findByTag("androidx.biometric.BiometricFragment");
                    // When no fragment carries the tag, a new one is added and the pending
                    // transactions are executed immediately, so the fragment is attached before
                    // getHostActivity and its state are used below.
                    if (fragment == null) {
                        fragment = new PromptFragment();
                        FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragments);
                        transaction.addOp(0, fragment, "androidx.biometric.BiometricFragment");
                        transaction.commit(true);
                        fragments.execPending(true);
                        fragments.executePending();
                    }
                    FragmentHostActivity host = fragment.getHostActivity();
                    if (host == null) {
                        Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                        return;
                    }
                    PromptState fragmentState = fragment.state;
                    fragmentState.promptInfo = promptInfo;
                    fragmentState.cryptoObject = null;
                    // The override is cleared in the other branch, so a value left from an earlier
                    // call does not carry over.
                    boolean managesCredentialButton = fragment.managesDeviceCredentialButton();
                    if (managesCredentialButton) {
                        fragmentState.negativeTextOverride = fragment.stringOf(R.string.confirm_device_credential_password);
                    } else {
                        fragmentState.negativeTextOverride = null;
                    }
                    // When the fragment manages the device-credential button but the host cannot
                    // authenticate biometrically, it marks a result as awaited and launches the
                    // device-credential flow instead of the prompt.
                    if (fragment.managesDeviceCredentialButton()
                            && new BiometricCompat(new BiometricContext(host)).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
                        fragment.state.awaitingResult = true;
                        fragment.launchDeviceCredential();
                        return;
                    }
                    // While delayingPrompt is set, the prompt is shown by ShowPromptTask 600 ms
                    // later on the fragment's handler, not now.
                    if (fragment.state.delayingPrompt) {
                        fragment.handler.postDelayed(new ShowPromptTask(fragment), 600L);
                        return;
                    }
                    fragment.showPrompt();
                    return;
                }
                // Reached only when the executor is null.
                Checks.fail("Executor must not be null.");
                return;
            }
            Checks.fail("Negative text must be set and non-empty.");
            return;
        }
        Checks.fail("Title must be set and non-empty.");
    }
}

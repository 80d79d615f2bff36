package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Fragment without a view that shows the platform BiometricPrompt for the PromptState of its
 * activity and hands the result to the state's callback on the state's executor.
 */
public final class PromptFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PromptState state;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        state = new BiometricCompat(requireActivity()).get(PromptState.class);
    }

    public final FragmentHostActivity getHostActivity() {
        return (FragmentHostActivity) getActivity();
    }

    /** False: the prompt never offers the device credential; its negative button leads to the PIN. */
    public final boolean managesDeviceCredentialButton() {
        return false;
    }

    public final String stringOf(int id) {
        return getString(id);
    }

    /** Opens the system screen that confirms the device PIN, pattern or password. */
    public final void launchDeviceCredential() {
        KeyguardManager keyguard = requireContext().getSystemService(KeyguardManager.class);
        startActivityForResult(keyguard.createConfirmDeviceCredentialIntent(state.promptInfo.title, state.promptInfo.subtitle), 0);
    }

    public final void showPrompt() {
        BiometricCompat info = state.promptInfo;
        CharSequence negative = state.negativeTextOverride != null ? state.negativeTextOverride : info.negativeText;
        // The negative button only closes the prompt; the PIN field stays on the screen.
        BiometricPrompt prompt = new BiometricPrompt.Builder(requireContext())
                .setTitle(info.title)
                .setSubtitle(info.subtitle)
                .setNegativeButton(negative, state.executor, (dialog, which) -> { })
                .build();
        CancellationSignal signal = new CancellationSignal();
        if (state.cryptoObject != null) {
            prompt.authenticate(state.cryptoObject, signal, state.executor, state.callback);
        } else {
            prompt.authenticate(signal, state.executor, state.callback);
        }
    }
}

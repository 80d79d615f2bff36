package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garvator.schoolwebview.AppLockSetupActivity;
import com.garvator.schoolwebview.AppLockVerifyActivity;

/**
 * Hides the PIN error once the user types again: kind 0 on the setup screen, kind 1 on the
 * unlock screen. A field the code empties after an error keeps the error shown.
 */
public final class PinTextWatcher implements TextWatcher {
    public final BaseActivity owner;
    public final int kind;

    public PinTextWatcher(BaseActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        View error = kind == 0 ? ((AppLockSetupActivity) owner).pinErrorText : ((AppLockVerifyActivity) owner).pinErrorText;
        error.setVisibility(View.GONE);
    }
}

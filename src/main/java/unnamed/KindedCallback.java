package unnamed;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * MainActivity's callbacks that need no state, by kind: 7 pads the page container above the
 * navigation bar, 8 the notification permission answer, 9 the Play update flow's result, 12 a
 * failed stalled-update check.
 */
public final class KindedCallback implements ActivityResultCallback, OnApplyWindowInsetsListener, OnFailureListener {
    public KindedCallback(int kind) {
    }

    /**
     * Kinds 8 and 9 need no action: a denied permission only keeps notifications silent, and a
     * declined update is offered again on the next resume.
     */
    @Override
    public final void onActivityResult(Object result) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        v.setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(),
            insets.getSystemWindowInsetBottom());
        return insets;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("PlayUpdateManager", "getAppUpdateInfo failed", e);
    }
}

package unnamed;

import android.content.DialogInterface;

import com.garvator.schoolwebview.MainActivity;

/**
 * Confirms the test crash from the overflow menu: throws on the main thread, so the crash
 * handler writes its report.
 */
public final class TestCrashClickListener implements DialogInterface.OnClickListener {
    public TestCrashClickListener(MainActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        throw new RuntimeException("Test crash requested from the menu");
    }
}

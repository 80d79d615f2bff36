package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvator.schoolwebview.MainActivity;

/**
 * MainActivity's callbacks, by kind: 0 the storage permission answer for a download, 1 pull to
 * refresh, 2 the answer to a page's permission request, 3 the lock screen's result, 4 a Play
 * update that finished downloading.
 */
public final class CompletionListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, UpdateListener {
    public final MainActivity activity;
    public final int kind;

    public CompletionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                // The download was not started; the user starts it again once allowed.
                Toast.makeText(activity, Boolean.TRUE.equals(result)
                    ? "অনুমতি দেওয়া হয়েছে, আবার ডাউনলোড করুন"
                    : "স্টোরেজের অনুমতি ছাড়া ডাউনলোড করা যাবে না", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // The pending action reads the granted permissions itself.
                Runnable action = activity.pendingRunnable;
                activity.pendingRunnable = null;
                if (action != null) {
                    action.run();
                }
                return;
            default:
                // Lets the next resume lock again. Unless unlocked it does so at once, so a
                // cancelled lock screen cannot be bypassed.
                activity.appLockPrompted = false;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK
                        && activity.pendingUrl != null) {
                    String url = activity.pendingUrl;
                    activity.pendingUrl = null;
                    activity.showWebView();
                    activity.webView.loadUrl(url);
                }
        }
    }

    @Override
    public final void onRefresh() {
        activity.webView.reload();
    }

    /** Offers to restart into the downloaded update (ClickDialogHandler kind 2 completes it). */
    @Override
    public final void onUpdateDownloaded() {
        new AlertDialog.Builder(activity)
            .setTitle("আপডেট ডাউনলোড হয়েছে")
            .setMessage("নতুন সংস্করণ ইনস্টল করতে অ্যাপটি রিস্টার্ট করুন")
            .setPositiveButton("রিস্টার্ট", new ClickDialogHandler(activity, 2))
            .setNegativeButton("পরে", null)
            .show();
    }
}

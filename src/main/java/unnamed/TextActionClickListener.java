/*
 * Runs one of two actions on a click, chosen by the kind given at construction: kind 0 puts text
 * on the clipboard, and every other kind uses text as the number for the dialer.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Kind 0 copies the crash report to the clipboard; kind 1 opens the dialer with the developer's
 * contact number.
 */
public final class TextActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final String text;

    public TextActionClickListener(Activity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label crash_report only describes the clip; text is what gets pasted.
                clipboard.setPrimaryClip(ClipData.newPlainText("crash_report", text));
                return;
            default:
                try {
                    // Uri.fromParts escapes text as the tel URI's scheme-specific part instead of
                    // parsing it, and ACTION_DIAL only fills in the dialer without placing a call.
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", text, null)));
                } catch (ActivityNotFoundException e) {
                    // No dialer on this device.
                }
        }
    }
}

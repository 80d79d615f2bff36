package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed (kind 0, the only one used).
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(int kind) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

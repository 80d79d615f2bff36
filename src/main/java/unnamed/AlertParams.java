/*
 * Holds the settings for building an alert dialog. The themed context and its layout inflater are
 * fixed at construction. Title, message, icon, button, list, listener and view fields stay mutable
 * for a builder to fill in.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final ContextThemeWrapper context;
    public Drawable icon;
    public final LayoutInflater inflater;
    public CharSequence message;
    public PositiveButtonAction positiveButton;
    public CharSequence title;
    public View customView = null;
    public int checkedItem = -1;
    public boolean forceInverseBackground = false;
    public ListAdapter adapter;
    public DialogItems items;
    public DialogInterface.OnClickListener onClickListener;
    public View view;

    public AlertParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        // The inflater is the themed context's layout-inflater system service, so views it
        // inflates use the wrapper's theme.
        this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }
}

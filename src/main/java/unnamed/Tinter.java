/*
 * Reads colorAccent from the context's theme and, only when the theme defines it, uses it as the
 * bar's progress tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ProgressBar;

/**
 * Tints a progress bar with the theme's accent color.
 */
public final class Tinter {
    public static void apply(ProgressBar bar, Context context) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        if (attrs.hasValue(0)) {
            bar.setProgressTintList(attrs.getColorStateList(0));
        }
        // The TypedArray is recycled whether or not the attribute was found.
        attrs.recycle();
    }
}

package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ProgressBar;

/**
 * Tints a progress bar with the theme's accent color.
 */
public final class Tinter {
    public static void apply(ProgressBar bar, Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        if (a.hasValue(0)) {
            bar.setProgressTintList(a.getColorStateList(0));
        }
        a.recycle();
    }
}

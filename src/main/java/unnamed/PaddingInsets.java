package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the top app bar below the status bar, keeping the layout's own start, end and bottom
 * paddings.
 */
public final class PaddingInsets implements OnApplyWindowInsetsListener {
    public final int padStart;
    public final int padEnd;
    public final int padBottom;

    public PaddingInsets(int padStart, int padEnd, int padBottom) {
        this.padStart = padStart;
        this.padEnd = padEnd;
        this.padBottom = padBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        v.setPadding(padStart, insets.getSystemWindowInsetTop(), padEnd, padBottom);
        return insets;
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garvator.schoolwebview.MainActivity;
import com.google.android.datatransport.cct.CctBackendFactory;

/**
 * Merged helper, by constructor: MainActivity's review-prompt preferences; kind 14 finds a
 * transport backend factory by name; kind 0 reads a rating bar's progress drawable and keeps its
 * star bitmap, by which the bar measures its width.
 */
public final class ComponentHelper {
    public SharedPreferences prefs;
    public ProgressBar view;
    public Bitmap cachedBitmap;

    public ComponentHelper(MainActivity activity) {
        prefs = activity.getSharedPreferences("review_prompt_prefs", Context.MODE_PRIVATE);
    }

    public ComponentHelper(Context context, int kind) {
    }

    public ComponentHelper(ProgressBar view, int kind) {
        this.view = view;
    }

    /** CCT is the only backend; other names have none. */
    public final CctBackendFactory getBackendFactory(String name) {
        return "cct".equals(name) ? new CctBackendFactory() : null;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray styled = view.getContext().obtainStyledAttributes(attrs,
            new int[] {android.R.attr.progressDrawable}, defStyleAttr, 0);
        Drawable drawable = styled.getDrawable(0);
        styled.recycle();
        if (drawable instanceof LayerDrawable) {
            drawable = ((LayerDrawable) drawable).getDrawable(0);
        }
        if (drawable instanceof BitmapDrawable) {
            cachedBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
    }
}

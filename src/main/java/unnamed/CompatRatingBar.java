/*
 * Rating bar that applies theme tinting and loads its drawable through a helper from the
 * ratingBarStyle attributes. When the helper holds a bitmap, the measured width becomes one bitmap
 * width per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.garvator.schoolwebview.R;

public final class CompatRatingBar extends RatingBar {
    public final ComponentHelper drawableHelper;

    public CompatRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        Tinter.apply(this, getContext());
        this.drawableHelper = new ComponentHelper(this, 0);
        this.drawableHelper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = this.drawableHelper.cachedBitmap;
        if (bitmap != null) {
            // For example, a 24-pixel bitmap with 5 stars asks for 120 pixels, which
            // resolveSizeAndState limits by the width spec. The height stays as the superclass
            // measured it.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}

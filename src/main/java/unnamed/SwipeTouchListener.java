package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.garvator.schoolwebview.MainActivity;

/**
 * Edge swipes on the WebView: a swipe that starts within edgePx of the left edge and moves at
 * least distancePx to the right goes back in the page history; the same from the right edge goes
 * forward. Touches are never consumed, so the page still gets them.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final float edgePx;
    public final float distancePx;

    public SwipeTouchListener(MainActivity activity, float edgePx, float distancePx) {
        this.activity = activity;
        this.edgePx = edgePx;
        this.distancePx = distancePx;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.touchStartX = event.getX();
            activity.touchStartY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - activity.touchStartX;
            float dy = event.getY() - activity.touchStartY;
            // Mostly horizontal moves only, so vertical scrolling never navigates.
            if (Math.abs(dx) >= distancePx && Math.abs(dx) > 2 * Math.abs(dy)) {
                if (dx > 0 && activity.touchStartX <= edgePx && activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else if (dx < 0 && activity.touchStartX >= v.getWidth() - edgePx
                        && activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
            }
        }
        return false;
    }
}

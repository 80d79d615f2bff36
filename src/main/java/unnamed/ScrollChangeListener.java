package unnamed;

import android.view.View;

import com.garvator.schoolwebview.MainActivity;

/**
 * Allows pull-to-refresh only while the page is scrolled to its top, so scrolling up inside the
 * page does not reload it.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final MainActivity activity;

    public ScrollChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        activity.lastScrollY = scrollY;
        activity.swipeRefresh.setEnabled(scrollY == 0);
    }
}

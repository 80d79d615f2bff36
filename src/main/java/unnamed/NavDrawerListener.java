package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.garvator.schoolwebview.MainActivity;

/**
 * Unlocks the drawer while it is open, so it can be swiped shut, and locks it closed again once
 * it is shut, so an edge swipe on the page does not open it.
 */
public final class NavDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;

    public NavDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }
}

/*
 * Checks a cold launcher start with notifications already permitted. MainActivity should load the
 * portal home page with a HostWhitelistClient on its WebView. The menu button should slide the
 * start drawer open and leave it unlocked, and the overflow button should show a popup menu.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import java.time.Duration;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.HostWhitelistClient;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensPortalHomeWithTopBarAndDrawerWired() throws Exception {
        LocalPortal.start();
        // Granted before the activity is built, so setup runs with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives create, start and resume, so the first page load has been requested by
        // the time it returns.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertEquals("https://school-portal.example", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(shadowOf(a.webView).getWebViewClient() instanceof HostWhitelistClient);

        a.menuButton.performClick();
        // Robolectric draws no frames: let the slide run its time, then settle it as a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        // Open, it can be swiped shut (NavDrawerListener).
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.drawerLayout.getDrawerLockMode(Gravity.START));

        // The popup is found through Robolectric's record of the latest popup menu shown.
        a.overflowButton.performClick();
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }
}

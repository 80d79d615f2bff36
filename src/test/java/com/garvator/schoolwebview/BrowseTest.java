/*
 * Robolectric tests for MainActivity's browsing. They cover which links from notification extras,
 * view intents and page navigation are loaded, kept, handed to other apps or replaced by the home
 * page. They also cover a link held back by the app lock, back handling, drawer and overflow
 * actions, desktop mode, the offline fallback, CheckedSavedState's parcel round trip and the
 * battery prompt. setUp starts the local portal and grants the notification permission before
 * every test.
 */
package com.garvator.schoolwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import unnamed.AppLockStore;
import unnamed.CheckedSavedState;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Every expected URL in these tests is built on this home address.
     */
    private static final String HOME = "https://school-portal.example";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LocalPortal.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Drives the activity through setup() to the resumed state with the given intent and returns
     * it.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The last URL passed to the WebView's loadUrl, as recorded by its shadow; null when nothing
     * was loaded.
     */
    private static String loaded(MainActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /**
     * A minimal main-frame GET request with a gesture and no headers, enough for the client's
     * override and error callbacks, which read its URL.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void linksOpenOnlyPortalPagesAndBlankOrForeignOnesFallBackHome() {
        // Spaces around the fcm_click_url extra are trimmed, so the portal page still loads.
        assertEquals(HOME + "/notice/7", loaded(start(new Intent().putExtra("fcm_click_url", " " + HOME + "/notice/7 "))));
        assertEquals(HOME + "/result", loaded(start(new Intent(Intent.ACTION_VIEW, Uri.parse(HOME + "/result")))));
        // A blank extra and a host that only starts with the portal's host name both fall back to
        // HOME, because the longer name is a different host.
        assertEquals(HOME, loaded(start(new Intent().putExtra("fcm_click_url", "   "))));
        assertEquals(HOME, loaded(start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://school-portal.example.evil.test/x")))));
    }

    @Test
    public void linkWhileLockedOpensAfterUnlock() {
        // commit() writes synchronously, so the lock flag is in place before the activity starts.
        app.getSharedPreferences("school_webview_app_lock", 0).edit().putBoolean("lock_enabled", true).commit();
        AppLockStore.sessionUnlocked = false;
        MainActivity a = start(new Intent().putExtra("fcm_click_url", HOME + "/notice/7"));
        // While locked nothing loads, and the link waits for the verify screen's RESULT_OK.
        assertNull(loaded(a));
        ShadowActivity.IntentForResult lock = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AppLockVerifyActivity.class.getName(), lock.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(lock.intent, Activity.RESULT_OK, null);
        assertEquals(HOME + "/notice/7", loaded(a));
    }

    @Test
    public void newIntentKeepsThePageUnlessItsLinkIsAllowedAndBackClosesDrawerThenGoesBack() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity a = c.get();
        a.webView.loadUrl(HOME + "/page");
        // A new intent with a foreign link leaves the current page as it is instead of going home,
        // while an allowed link replaces it.
        c.newIntent(new Intent().putExtra("fcm_click_url", "https://evil.test/x"));
        assertEquals(HOME + "/page", loaded(a));
        c.newIntent(new Intent().putExtra("fcm_click_url", HOME + "/notice/8"));
        assertEquals(HOME + "/notice/8", loaded(a));
        // With the drawer open, back only closes it and goBack is not called; with the drawer
        // closed, back calls goBack once and the activity keeps running.
        a.drawerLayout.openDrawer(Gravity.START, false);
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        shadowOf(a.webView).setCanGoBack(true);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, shadowOf(a.webView).getGoBackInvocations());
        a.drawerLayout.closeDrawer(Gravity.START, false);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
    }

    @Test
    public void drawerOpensAboutAppInfoAndPortalItems() {
        MainActivity a = start(new Intent());
        a.findViewById(R.id.navItemAbout).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(TextPageActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(R.string.about_page_title, about.getIntExtra("extra_title_res", 0));
        a.findViewById(R.id.navItemAppInfo).performClick();
        assertEquals(AppInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first portal item in the drawer loads the notice page.
        a.navItemsContainer.getChildAt(0).performClick();
        assertEquals(HOME + "/notice", loaded(a));
    }

    @Test
    public void overflowShareSendsTheAppsOwnStoreLink() {
        MainActivity a = start(new Intent());
        a.overflowButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem share = popup.getMenu().findItem(R.id.menu_share);
        // The app lock item is visible, which matches a build where app lock is available.
        assertTrue(popup.getMenu().findItem(R.id.menu_app_lock).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(share);
        String text = shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text doubles as the failure message, so a failed check shows what was sent.
        assertTrue(text, text.contains(BuildConfig.APP_SHARE_LINK));
    }

    @Test
    public void desktopModeSwapsUserAgentReloadsAndSurvivesAMissingWebView() {
        MainActivity a = start(new Intent());
        a.overflowButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();
        MenuItem desktop = popup.getMenu().findItem(R.id.menu_desktop_mode);
        int reloads = shadowOf(a.webView).getReloadInvocations();
        assertTrue(menu.onMenuItemClick(desktop));
        // Desktop mode swaps in a desktop user agent and triggers exactly one reload.
        assertTrue(a.webView.getSettings().getUserAgentString().contains("Windows NT"));
        assertEquals(reloads + 1, shadowOf(a.webView).getReloadInvocations());
        // With webView null, the second toggle must not throw and still saves the setting, so
        // after two toggles desktop_mode_enabled is false.
        a.webView = null;
        assertTrue(menu.onMenuItemClick(desktop));
        assertFalse(app.getSharedPreferences("school_webview_prefs", 0).getBoolean("desktop_mode_enabled", true));
    }

    @Test
    public void checkedStateComesBackFromItsParcel() {
        // Writes the checked flag, rewinds the parcel to position 0 and reads it back through
        // CREATOR; without the rewind, reading would start past the written data.
        CheckedSavedState state = new CheckedSavedState(View.BaseSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertTrue(CheckedSavedState.CREATOR.createFromParcel(parcel).checked);
    }

    @Test
    public void webViewKeepsPortalLinksAndHandsOthersOut() {
        MainActivity a = start(new Intent());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // A portal subdomain stays in the WebView (false), while a look-alike host and a tel link
        // are handed out with ACTION_VIEW (true).
        assertFalse(client.shouldOverrideUrlLoading(a.webView, request("https://www.school-portal.example/a")));
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("https://school-portal.example.evil.test/")));
        assertEquals("school-portal.example.evil.test", shadowOf(a).getNextStartedActivity().getData().getHost());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, request("tel:01700000000")));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void offlineShowsCachedPageWithBannerThenErrorViewAndRetry() {
        MainActivity a = start(new Intent());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is made disconnected, so the app's online check reports offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The first error while offline reloads the same page from cache only, and once that page
        // finishes the offline banner shows.
        client.onReceivedError(a.webView, request(HOME + "/notice"), null);
        assertEquals(WebSettings.LOAD_CACHE_ONLY, a.webView.getSettings().getCacheMode());
        assertEquals(HOME + "/notice", loaded(a));
        client.onPageFinished(a.webView, HOME + "/notice");
        assertEquals(View.VISIBLE, a.offlineBanner.getVisibility());
        // A second error for the page hides the WebView in favour of the error view.
        client.onReceivedError(a.webView, request(HOME + "/notice"), null);
        assertEquals(View.GONE, a.webView.getVisibility());
        // Retry shows the WebView again and reloads exactly once.
        a.errorView.findViewById(R.id.retryButton).performClick();
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void batteryPromptOnlyOnceAndOnlyOnListedMakers() {
        // A maker not on the list gets no prompt, while a listed maker gets it on the first start
        // only.
        ShadowBuild.setManufacturer("Google");
        start(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowBuild.setManufacturer("Xiaomi");
        start(new Intent());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.battery_optimization_dialog_title), shadowOf(prompt).getTitle().toString());
        // Clearing the recorded dialog means a null on the next check shows that no new prompt
        // appeared.
        ShadowAlertDialog.reset();
        start(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

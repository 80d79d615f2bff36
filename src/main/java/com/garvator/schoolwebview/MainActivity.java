/*
 * Hosts a web portal in a WebView and wraps it with native controls: a top bar, a navigation
 * drawer built from a string-array resource, an offline banner, an error view and dialogs.
 * onCreate must finish its demo-expiry check before any view is bound, and it fills allowedHosts
 * before handleIntentUrl reads it. That method chooses what loads first: a URL from notification
 * extras or a VIEW deep link, or else the home page. The method refuses any URL that is not
 * http(s), not on an allowed host, or requested while offline, and holds it in pendingUrl while
 * the app lock is engaged. Lifecycle methods pair setup with teardown: receivers registered in
 * onCreate are unregistered in onDestroy, and the update listener is attached in onResume and
 * detached in onPause.
 */
package com.garvator.schoolwebview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import unnamed.BackPressCallback;
import unnamed.KindedCallback;
import unnamed.SwipeTouchListener;
import unnamed.ContractType;
import unnamed.SuccessListener;
import unnamed.UpdateCheckTask;
import unnamed.PasswordConfirmListener;
import unnamed.PushTokenRegistrar;
import unnamed.ReceiverRegistrar;
import unnamed.ReminderBridge;
import unnamed.ActionReceiver;
import unnamed.StateConverter;
import unnamed.BackgroundExecutor;
import unnamed.Equality;
import unnamed.ScriptBuilder;
import unnamed.AppLockStore;
import unnamed.TaggedRunnable;
import unnamed.NavDrawerListener;
import unnamed.LauncherHandle;
import unnamed.PushBridge;
import unnamed.DownloadTracker;
import unnamed.NavigationHost;
import unnamed.WebViewChromeClient;
import unnamed.BatteryOptimizationMakers;
import unnamed.ActivityCallbacks;
import unnamed.NavItemClickListener;
import unnamed.HostWhitelistClient;
import unnamed.CompletionListener;
import unnamed.ComponentHelper;
import unnamed.ViewClickListener;
import unnamed.ReceiverCompat;
import unnamed.ReceiverCompatApi33;
import unnamed.SmsOtpHandler;
import unnamed.ClickDialogHandler;
import unnamed.OtpJavascriptBridge;
import unnamed.DialogDismissListener;
import unnamed.BaseActivity;
import unnamed.PaddingInsets;
import unnamed.ScrollChangeListener;
import unnamed.PlayUpdateManager;

/**
 * Keeps its state in public fields; onCreate passes this activity to listeners, clients and
 * bridges, and the lifecycle methods keep the registration flags in those helpers consistent with
 * the receivers and listeners actually attached.
 */
public class MainActivity extends BaseActivity implements ActivityCallbacks, NavigationHost {

    /** The currently live instance, cleared again in onDestroy(). */
    public static WeakReference<MainActivity> activeInstance;
    /**
     * Five text-zoom percentages in ascending order, from 85 to 200; the middle value 100 equals
     * the default of textZoomPercent.
     */
    public static final int[] textZoomSteps = {85, 100, 130, 160, 200};

    // ── Views ────────────────────────────────────────────────────
    public WebView webView;
    public ProgressBar progressBar;
    public ViewStub errorViewStub;
    /**
     * Stays null until showErrorView first inflates errorViewStub; a ViewStub can be inflated only
     * once, so this reference is reused for every later error.
     */
    public View errorView;
    /**
     * Its visibility follows bannerVisible, applied through updateOfflineBanner.
     */
    public View offlineBanner;
    public SwipeRefreshLayout swipeRefresh;
    public View webViewContainer;
    /** Native top app bar. */
    public View topAppBar;
    public ImageButton menuButton;
    public ImageButton overflowButton;
    /** Left navigation drawer. */
    public DrawerLayout drawerLayout;
    /** Parent LinearLayout for the dynamically-rendered nav items. */
    public LinearLayout navItemsContainer;

    // ── State ────────────────────────────────────────────────────
    public boolean desktopMode = false;
    public boolean advancedMode = false;
    public boolean customBackgroundApplied = false;
    // Set when an intent URL arrives while the app is locked, instead of
    // loading it behind the lock.
    public String pendingUrl;

    // One-shot gate so the lock screen is only launched once.
    public boolean appLockPrompted = false;

    /**
     * Reset to false on every onResume.
     */
    public boolean locationDialogShown = false;
    public boolean updateDialogShown;
    /**
     * onCreate replaces this with a mutable copy of the allowed_hosts resource, and the same list
     * instance goes to HostWhitelistClient and to the check in handleIntentUrl.
     */
    public ArrayList<String> allowedHosts  = new ArrayList<>();
    /**
     * loadHomePage uses this as the cache-only target while offline, and uses the fixed home
     * address when it is null.
     */
    public String homeUrl;
    /**
     * Read from the settings before any override, so choosing mobile mode can restore the
     * WebView's own agent string.
     */
    public String defaultUserAgent;
    public boolean darkMode = false;
    public boolean zoomControlsEnabled = false;
    public int textZoomPercent = 100; // persisted as "text_zoom_percent"
    /**
     * Set by loadCachedUrl; showErrorView clears it and puts the cache mode back to LOAD_DEFAULT.
     */
    public boolean usingCachedPage = false;
    /**
     * Written before updateOfflineBanner runs, which copies it into the banner's visibility.
     */
    public boolean bannerVisible   = false;
    public float touchStartX;
    public float touchStartY;
    public int lastScrollY = 0;
    public Runnable pendingRunnable;
    /**
     * Installed as the WebChromeClient, and onActivityResult forwards every result to it.
     */
    public WebViewChromeClient fileChooserHandler;
    /**
     * Acts as the WebView's download listener and owns the receiver for finished downloads, which
     * onDestroy unregisters through its context.
     */
    public DownloadTracker downloadHandler;
    /** SMS Retriever OTP receiver, exposed to JS as "AndroidOtp". */
    public SmsOtpHandler otpHelper;
    /**
     * Its listenerRegistered flag records whether installStateListener is attached; onResume sets
     * it and onPause clears it.
     */
    public PlayUpdateManager updateManager;
    /**
     * Its prefs hold "review_first_launch_millis", which onCreate writes once.
     */
    public ComponentHelper reviewHelper;

    // ── Activity Result Launchers (registered at construction) ──

    public final LauncherHandle storagePermissionLauncher =
        registerLauncher(new CompletionListener(this, 0),
            new ContractType(1));

    /**
     * onCreate launches this with the POST_NOTIFICATIONS permission name on API 33 and later
     * whenever that permission is not yet granted.
     */
    public final LauncherHandle notificationPermissionLauncher =
        registerLauncher(new KindedCallback(8),
            new ContractType(1));

    public final LauncherHandle pagePermissionLauncher =
        registerLauncher(new CompletionListener(this, 2),
            new ContractType(0));


    // Launches AppLockVerifyActivity.
    public final LauncherHandle appLockLauncher =
        registerLauncher(new CompletionListener(this, 3),
            new ContractType(2));

    // Play in-app update flow.
    public final LauncherHandle updateResultLauncher =
        registerLauncher(new KindedCallback(9),
            new ContractType(3));

    /**
     * Bound to the main looper. deferredAssetLoader is a field so that onPause can pass the same
     * instance to removeCallbacks, which matches runnables by identity.
     */
    public final android.os.Handler mainHandler =
        new android.os.Handler(android.os.Looper.getMainLooper());
    // Removed from mainHandler in onPause().
    public final TaggedRunnable deferredAssetLoader =
        new TaggedRunnable(5, this);

    /**
     * Static, so the activity is passed in explicitly. The URL is trimmed before it is stored, so
     * " a.apk " is saved as "a.apk"; a null or blank URL is ignored and any value stored earlier
     * is kept.
     */
    public static void saveApkDownloadUrl(MainActivity activity, String url) {
        if (url != null && !url.trim().isEmpty()) {
            activity.getSharedPreferences("school_webview_prefs", MODE_PRIVATE).edit()
                .putString("last_known_apk_download_url", url.trim()).apply();
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and the views inflated later
        // pick it up.
        setTheme(R.style.Theme_SchoolWebView);
        super.onCreate(savedInstanceState);
        // An empty DEMO_EXPIRES_AT turns the expiry check off.
        if (!BuildConfig.DEMO_EXPIRES_AT.isEmpty()) {
            // DEMO_EXPIRES_AT is an ISO-8601 date (yyyy-MM-dd); an unreadable date counts as expired.
            Date expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(BuildConfig.DEMO_EXPIRES_AT, new ParsePosition(0));
            // The parser uses the device's default time zone, so the build expires at the start of
            // the given day; on that day now is no longer before expiry and the app is already
            // treated as expired.
            if (expiry == null || !new Date().before(expiry)) {
                // Returning before setContentView skips all setup, so every helper field stays
                // null; the null checks in onDestroy cover that case.
                startActivity(new Intent(this, DemoExpiredActivity.class));
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_main);

        // The top bar, buttons, drawer and nav container are checked for null later, but webView
        // and swipeRefresh are used directly, so the layout must contain both.
        webView          = findViewById(R.id.webView);
        progressBar      = findViewById(R.id.progressBar);
        errorViewStub    = findViewById(R.id.errorViewStub);
        offlineBanner    = findViewById(R.id.offlineBanner);
        swipeRefresh     = findViewById(R.id.swipeRefreshLayout);
        webViewContainer = findViewById(R.id.webViewContainer);
        topAppBar        = findViewById(R.id.topAppBar);
        menuButton       = findViewById(R.id.btnMenu);
        overflowButton   = findViewById(R.id.btnOverflowMenu);
        drawerLayout     = findViewById(R.id.drawerLayout);
        navItemsContainer = findViewById(R.id.navDynamicItemsContainer);

        // The same preferences file that saveApkDownloadUrl writes to.
        SharedPreferences prefs = getSharedPreferences("school_webview_prefs", MODE_PRIVATE);
        desktopMode = prefs.getBoolean("desktop_mode_enabled", false);
        darkMode    = prefs.getBoolean("dark_mode_enabled", false);
        zoomControlsEnabled = prefs.getBoolean("zoom_controls_enabled", false);
        // 100 is the WebView's normal text size, with no scaling.
        textZoomPercent = prefs.getInt("text_zoom_percent", 100);

        // Play In-App Update manager.
        updateManager = new PlayUpdateManager(this, new CompletionListener(this, 4));

        // ── Review prompt: remember the first launch time ─────────
        reviewHelper = new ComponentHelper(this);
        SharedPreferences reviewPrefs = reviewHelper.prefs;
        // A stored value of 0 means no launch has been recorded, so the timestamp is written on
        // the first launch only and later launches keep it.
        if (reviewPrefs.getLong("review_first_launch_millis", 0L) == 0L) {
            reviewPrefs.edit().putLong("review_first_launch_millis",
                System.currentTimeMillis()).apply();
        }

        // ── Native top app bar: system-bar insets ─────────────────
        if (topAppBar != null) {
            // The padding set in the layout is captured once, before any insets arrive, and handed
            // to PaddingInsets; the top padding is not captured.
            int padStart = topAppBar.getPaddingLeft();
            int padEnd   = topAppBar.getPaddingRight();
            int padBot   = topAppBar.getPaddingBottom();
            ViewCompat.setOnApplyWindowInsetsListener(topAppBar, new PaddingInsets(padStart, padEnd, padBot));
        }

        // ── Content container insets ─────────────────────────────
        if (webViewContainer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(webViewContainer,
                new KindedCallback(7));
        }

        // ── WebView ──────────────────────────────────────────────
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Built-in pinch zoom is enabled with the on-screen controls hidden; the later
        // setDisplayZoomControls call replaces that choice with the saved zoomControlsEnabled.
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        // A wide viewport lays the page out to the width in its viewport meta tag, and overview
        // mode zooms out so that width fits the screen.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        // Allow the embedded page to use navigator.geolocation.
        s.setGeolocationEnabled(true);
        // Block file:// access entirely.
        s.setAllowFileAccess(false);
        // Together with setAllowFileAccess(false), these keep pages loaded from file URLs from
        // reading other files or other origins.
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, so it has to name this webView
        // explicitly.
        cm.setAcceptThirdPartyCookies(webView, true);

        // ── Allowed hosts (from the allowed_hosts array resource) ──
        String[] hosts = getResources().getStringArray(R.array.allowed_hosts);
        // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList that can be
        // changed.
        allowedHosts = new ArrayList<>(Arrays.asList(hosts));
        webView.setWebViewClient(new HostWhitelistClient(allowedHosts, this));
        // Pages loaded in the WebView can call these objects from JavaScript as
        // window.AndroidReminder and window.AndroidPush.
        webView.addJavascriptInterface(new ReminderBridge(this), "AndroidReminder");
        webView.addJavascriptInterface(new PushBridge(this), "AndroidPush");

        // SMS Retriever OTP → JS bridge.
        otpHelper = new SmsOtpHandler(this, webView);
        // The registered flag prevents a second registration of the same receiver; it is set below
        // once registration is done and cleared in onDestroy.
        if (!otpHelper.registered) {
            IntentFilter smsFilter =
                new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            int sdk = Build.VERSION.SDK_INT;
            ActionReceiver smsReceiver = otpHelper.receiver;
            // From API 33 a runtime receiver must declare whether it is exported. The SMS
            // broadcast comes from another app, so it is registered as exported, and the sender
            // permission limits it to broadcasters that hold that permission.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompatApi33.registerReceiver(this, smsReceiver, smsFilter,
                        "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
                } else if (sdk >= Build.VERSION_CODES.O) {
                    ReceiverCompat.registerReceiverCompat(this, smsReceiver, smsFilter,
                        "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
                } else {
                    registerReceiver(smsReceiver, smsFilter,
                        "com.google.android.gms.auth.api.phone.permission.SEND", null);
                }
            } else {
                registerReceiver(smsReceiver, smsFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND", null);
            }
            otpHelper.registered = true;
        }
        // Pages reach the OTP handler as window.AndroidOtp; the handler shares its receiver with
        // the registration above.
        webView.addJavascriptInterface(new OtpJavascriptBridge(otpHelper), "AndroidOtp");

        // ── User agent ───────────────────────────────────────────
        defaultUserAgent = s.getUserAgentString();

        // ── Chrome client ────────────────────────────────────────
        fileChooserHandler = new WebViewChromeClient(this, progressBar, swipeRefresh, this);
        webView.setWebChromeClient(fileChooserHandler);

        // ── Autoplay media without user gesture ──────────────────
        s.setMediaPlaybackRequiresUserGesture(false);

        // The tracker is given storagePermissionLauncher so it can request storage access when a
        // download needs it.
        downloadHandler = new DownloadTracker(this, storagePermissionLauncher);
        webView.setDownloadListener(downloadHandler);
        ActionReceiver downloadReceiver = downloadHandler.receiver;
        IntentFilter downloadFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        // The receiver is registered on the tracker's own context because unregisterReceiver must
        // be called on the same Context, which onDestroy does through downloadHandler.context.
        Context trackerContext = downloadHandler.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiver(trackerContext, downloadReceiver, downloadFilter);
        } else {
            trackerContext.registerReceiver(downloadReceiver, downloadFilter);
        }

        // Published only after the WebView and its helpers are configured; onDestroy clears it
        // only if it still points at this instance.
        activeInstance = new WeakReference<>(this);

        // ── Swipe-to-refresh ─────────────────────────────────────
        swipeRefresh.setOnRefreshListener(new CompletionListener(this, 1));

        // ── Scroll listener ──────────────────────────────────────
        webView.setOnScrollChangeListener(
            new ScrollChangeListener(this));

        // ── Back navigation ──────────────────────────────────────
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));

        // ── Swipe thresholds derived from the display density ──
        float minSwipePx = dpToPx(24);
        // Swipe thresholds in pixels for SwipeTouchListener; at a density of 2.0, 24 dp gives 48
        // px and 60 dp gives 120 px.
        float maxSwipePx = dpToPx(60);

        // ── Native swipe gestures on the WebView ─────────────────
        webView.setOnTouchListener(new SwipeTouchListener(this, minSwipePx, maxSwipePx));

        // ── Apply saved preferences to WebView ───────────────────
        if (webView != null) webView.getSettings().setUserAgentString(
            desktopMode
                ? "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/125.0.0.0 Safari/537.36"
                : defaultUserAgent);
        // updateDarkModeStyle runs its script against whatever document is loaded at this moment.
        if (webView != null) updateDarkModeStyle();
        // Replaces the false set during initial configuration with the saved preference.
        if (webView != null) webView.getSettings().setDisplayZoomControls(zoomControlsEnabled);
        // Applies the saved percentage, which defaults to 100.
        if (webView != null) webView.getSettings().setTextZoom(textZoomPercent);

        // ── Native header buttons ────────────────────────────────
        if (menuButton != null) menuButton.setOnClickListener(new ViewClickListener(this, 1));
        // Each ViewClickListener gets a distinct integer, and 0 to 5 are used across this class.
        if (overflowButton != null) overflowButton.setOnClickListener(new ViewClickListener(this, 2));
        if (drawerLayout != null) {
            // Locking the start drawer closed stops an edge swipe from opening it;
            // NavDrawerListener is then attached to observe it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
            drawerLayout.addDrawerListener(new NavDrawerListener(this));
            View aboutItem = findViewById(R.id.navItemAbout);
            if (aboutItem != null) {
                aboutItem.setOnClickListener(new ViewClickListener(this, 4));
            }
            View privacyItem = findViewById(R.id.navItemPrivacyPolicy);
            if (privacyItem != null) {
                privacyItem.setOnClickListener(new ViewClickListener(this, 5));
            }
            View appInfoItem = findViewById(R.id.navItemAppInfo);
            if (appInfoItem != null) {
                appInfoItem.setOnClickListener(new ViewClickListener(this, 0));
            }
            // Build the dynamic items from the `nav_drawer_items` string-array
            // resource; each entry is "label|target".
            if (navItemsContainer != null) {
                String[] navItems =
                    getResources().getStringArray(R.array.nav_drawer_items);
                boolean hasItems = false;
                for (String entry : navItems) {
                    // Entries without a "|" are skipped. Only the first "|" splits the entry, so
                    // "Home|/a|b" gives the label "Home" and the target "/a|b".
                    if (entry != null && entry.contains("|")) {
                        int sep = entry.indexOf('|');
                        String label = entry.substring(0, sep).trim();
                        String target = entry.substring(sep + 1).trim();
                        // An entry is dropped when its label or target is blank after trimming,
                        // such as "|/a".
                        if (!label.isEmpty() && !target.isEmpty()) {
                            // A divider goes between rows but never before the first row, because
                            // hasItems only turns true after a row has been added.
                            if (hasItems) {
                                View divider = new View(this);
                                // The divider's 18 dp start margin equals the row's horizontal
                                // padding, so the line starts under the label text.
                                int inset = (int) dpToPx(18);
                                ViewGroup.MarginLayoutParams dividerParams =
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                dividerParams.setMargins(inset, 0, 0, 0);
                                divider.setLayoutParams(dividerParams);
                                divider.setBackgroundColor(getColor(R.color.divider_color));
                                navItemsContainer.addView(divider);
                            }
                            LinearLayout row = new LinearLayout(this);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            row.setGravity(Gravity.CENTER_VERTICAL);
                            row.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            TypedValue outValue = new TypedValue();
                            // Resolving with resolveRefs set to true gives a drawable resource id,
                            // which serves as the row's pressed and focus feedback.
                            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                            row.setBackgroundResource(outValue.resourceId);
                            row.setClickable(true);
                            row.setFocusable(true);
                            int padH = (int) dpToPx(18);
                            int padV = (int) dpToPx(13);
                            row.setPadding(padH, padV, padH, padV);
                            TextView labelView = new TextView(this);
                            labelView.setText(label);
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            labelView.setTextColor(getColor(R.color.text_primary));
                            // A width of 0 with weight 1 lets the label take all the remaining
                            // width, which pushes the chevron to the end of the row.
                            row.addView(labelView, new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                            ImageView chevron = new ImageView(this);
                            chevron.setImageResource(R.drawable.ic_chevron_right);
                            chevron.setAlpha(0.55F);
                            // The chevron is a 14 dp square placed 8 dp after the label.
                            int chevronSize = (int) dpToPx(14);
                            ViewGroup.MarginLayoutParams chevronParams =
                                new LinearLayout.LayoutParams(chevronSize, chevronSize);
                            chevronParams.setMarginStart((int) dpToPx(8));
                            row.addView(chevron, chevronParams);
                            // The row's click listener receives the parsed target string.
                            row.setOnClickListener(new NavItemClickListener(this, target, 2));
                            navItemsContainer.addView(row);
                            hasItems = true;
                        }
                    }
                }
            }
        }

        // ── Request POST_NOTIFICATIONS on API 33+ ────────────────
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only API 33 and later have a runtime notification permission, so older versions skip
            // the request.
            if (Equality.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        Equality.setupNotifications(this);

        // ── Handle incoming push-notification click URL ───────────
        handleIntentUrl(getIntent(), false);

        // Passing false keeps the offline case silent; only a check the user starts shows the
        // toast.
        checkLatestApk(false);

        // ── Battery optimization prompt, shown once on listed manufacturers ──
        PowerManager powerManager =
            (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        boolean showBatteryPrompt = false;
        // The prompt is considered only when the app is still subject to battery optimization.
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            // Locale.ROOT keeps the lowercasing the same on every device locale, so matching
            // against the listed vendors does not change with locale rules such as Turkish dotted
            // and dotless i.
            String manufacturer = Build.MANUFACTURER == null
                ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            String brand = Build.BRAND == null
                ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
            for (String vendor : BatteryOptimizationMakers.manufacturers) {
                // This is a substring match on either manufacturer or brand, and the first match
                // ends the loop.
                if (manufacturer.contains(vendor) || brand.contains(vendor)) {
                    showBatteryPrompt = !getApplicationContext()
                        .getSharedPreferences("battery_optimization_prefs", MODE_PRIVATE)
                        .getBoolean("battery_prompt_shown", false);
                    break;
                }
            }
        }
        // The flag is saved as soon as the dialog is shown, so it appears at most once on a device
        // even if the user dismisses it.
        if (showBatteryPrompt) {
            showBatteryOptimizationDialog();
            getApplicationContext().getSharedPreferences("battery_optimization_prefs", MODE_PRIVATE)
                .edit().putBoolean("battery_prompt_shown", true).apply();
        }

        // ── Register any FCM token already cached from a prior launch ──
        String fcmToken = getSharedPreferences("fcm_token_prefs", MODE_PRIVATE)
            .getString("fcm_token", null);
        // A null or blank token left by an earlier launch is not registered.
        if (fcmToken != null && !fcmToken.trim().isEmpty()) {
            PushTokenRegistrar.register(this, fcmToken);
        }
    }

    // ── Dark mode style injection ────────────────────────────────

    public final void updateDarkModeStyle() {
        // The method is public and can be called while webView is still null, so it returns early
        // in that case.
        if (webView == null) {
            return;
        }
        // The style element has a fixed id, so calling this again rewrites the same element
        // instead of adding another. Turning the mode off sets empty text, which removes the
        // effect and keeps the element. Inverting html and then inverting the media again cancels
        // out for images and video, so they keep their real colours.
        String script = ScriptBuilder.concat(
            "(function(){var id='school-webview-dark-mode-style';var s=document.getElementById(id);if(!s){s=document.createElement('style');s.id=id;document.head.appendChild(s);}s.textContent=",
            darkMode
                ? "'html{filter:invert(1) hue-rotate(180deg) !important;background:#fff !important;}img,video,iframe,picture,svg,canvas,embed{filter:invert(1) hue-rotate(180deg) !important;}'"
                : "''",
            ";})();");
        // The null callback means the script's return value is ignored.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileChooserHandler != null) {
            // Results reach the chrome client only if it exists, since onCreate may have returned
            // before creating it.
            fileChooserHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (downloadHandler != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that exception is swallowed so onDestroy can go on.
                downloadHandler.context.unregisterReceiver(downloadHandler.receiver);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered.
            }
        }
        if (otpHelper != null && otpHelper.registered) {
            try {
                otpHelper.context.unregisterReceiver(otpHelper.receiver);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered.
            }
            // Reset so the flag again matches the receiver's state after unregistration.
            otpHelper.registered = false;
        }

        // Prevent the static WeakReference from holding this destroyed instance.
        WeakReference<MainActivity> instance = activeInstance;
        // A newer instance may already have replaced the reference, so it is cleared only while it
        // still points at this activity.
        if (instance != null && instance.get() == this) {
            activeInstance = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent and not the one that
        // started the activity.
        setIntent(intent);
        // true here means an unusable URL leaves the current page as it is and does not reload
        // home.
        handleIntentUrl(intent, true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Writes the cookies held in memory to storage so the session survives if the process is
        // killed while in the background.
        CookieManager.getInstance().flush();

        // Unregister the Play update install-state listener.
        try {
            if (updateManager.listenerRegistered) {
                updateManager.appUpdateManager
                    .unregisterListener(updateManager.installStateListener);
            }
        } catch (Throwable e) {
            Log.w("PlayUpdateManager",
                "Play \u0986\u09aa\u09a1\u09c7\u099f \u09b2\u09bf\u09b8\u09c7\u09a8\u09be\u09b0 \u0986\u09a8\u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09be\u09b0 \u0995\u09b0\u09be \u0997\u09c7\u09b2 \u09a8\u09be",
                e);
        } finally {
            // The flag is cleared even if unregistering throws, so the next onResume tries to
            // register again.
            updateManager.listenerRegistered = false;
        }

        // Stops the deferred loader from running while the activity is paused.
        mainHandler.removeCallbacks(deferredAssetLoader);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // ── Lock gate ────────────────────────────────────────────
        SharedPreferences appPrefs =
            getApplicationContext().getSharedPreferences(
                "school_webview_app_lock", MODE_PRIVATE);
        // lock_enabled is read from the app-lock preferences; a session that is already unlocked,
        // or a prompt already shown, skips the launch.
        if (appPrefs.getBoolean("lock_enabled", false)
                && !AppLockStore.sessionUnlocked
                && !appLockPrompted) {
            // Set before the launch, so the resume that follows when the lock screen returns does
            // not launch it again.
            appLockPrompted = true;
            appLockLauncher.launch(new Intent(this, AppLockVerifyActivity.class));
        }

        // Re-register the Play update install-state listener.
        try {
            // Registers only when onPause has cleared the flag, so the listener is never attached
            // twice.
            if (!updateManager.listenerRegistered) {
                updateManager.appUpdateManager
                    .registerListener(updateManager.installStateListener);
                updateManager.listenerRegistered = true;
            }
        } catch (Throwable e) {
            Log.w("PlayUpdateManager",
                "Play \u0986\u09aa\u09a1\u09c7\u099f \u09b2\u09bf\u09b8\u09c7\u09a8\u09be\u09b0 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09be\u09b0 \u0995\u09b0\u09be \u0997\u09c7\u09b2 \u09a8\u09be",
                e);
        }

        // Resume an update that stalled while the app was in the background.
        try {
            // On success, SuccessListener is given updateResultLauncher so it can restart the
            // update flow; failures and exceptions thrown here are only handled or logged, so
            // onResume still finishes.
            updateManager.appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new SuccessListener(updateManager, 4, updateResultLauncher))
                .addOnFailureListener(new KindedCallback(12));
        } catch (Throwable e) {
            Log.w("PlayUpdateManager",
                "resumeStalledUpdate \u0995\u09b2 \u0995\u09b0\u09be \u0997\u09c7\u09b2 \u09a8\u09be", e);
        }
        // Cleared on every resume, so the location-off dialog can show again.
        locationDialogShown = false;
    }

    // ── Incoming notification URL handler ───────────────────────

    /**
     * Reads a target URL from the intent (notification click extras or a
     * VIEW deep link) and navigates there only if:
     * <ul>
     *   <li>the URL uses the HTTP or HTTPS scheme, and</li>
     *   <li>its host is in the {@link #allowedHosts} whitelist, and</li>
     *   <li>the device currently has an active internet connection.</li>
     * </ul>
     *
     * <p>While the app lock is active the URL is kept in
     * {@link #pendingUrl} instead of being loaded.
     *
     * <p>On cold-start ({@code isNewIntent == false}) the home page is
     * loaded when there is no usable URL.
     *
     * @param intent      the intent to read the URL from
     * @param isNewIntent {@code true} when called from {@link #onNewIntent}
     */
    public final void handleIntentUrl(Intent intent, boolean isNewIntent) {
        // Priority order: the "fcm_click_url" extra, then "click_action_url", then the data of a
        // VIEW intent; a blank string counts as missing.
        String url = intent != null ? intent.getStringExtra("fcm_click_url") : null;

        // Also accept the generic "click_action_url" extra.
        if (url == null || url.trim().isEmpty()) {
            url = intent != null ? intent.getStringExtra("click_action_url") : null;
        }

        // Deep links: take the data URI of a VIEW intent.
        if (url == null || url.trim().isEmpty()) {
            String action = intent != null ? intent.getAction() : null;
            // intent cannot be null here, because a non-null action came from it.
            if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
                url = intent.getDataString();
            }
        }

        if (url != null && !url.trim().isEmpty()) {
            // The URL is trimmed once, so the parse and the load both see the same string.
            url = url.trim();

            // Validate the URL before attempting navigation.
            Uri parsed;
            try {
                parsed = Uri.parse(url);
            } catch (Exception e) {
                // If the URL fails to parse, a cold start still falls back to the home page.
                if (!isNewIntent) loadHomePage();
                return;
            }

            String host   = parsed.getHost();
            String scheme = parsed.getScheme();
            // The scheme check ignores case, so "HTTPS" passes; a URL with no scheme fails.
            boolean isHttpOrHttps = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
            boolean isAllowed = HostWhitelistClient.isAllowedHost(allowedHosts, host);

            // Being offline is treated the same as a refused URL, so nothing here loads from the
            // cache.
            if (isHttpOrHttps && isAllowed && StateConverter.isOnline(this)) {
                // A locked user must not see the target page before unlocking.
                SharedPreferences appLockPrefs =
                    getApplicationContext().getSharedPreferences("school_webview_app_lock", MODE_PRIVATE);
                // While locked, the URL is kept in pendingUrl and the method returns without
                // loading anything, including the home page on a cold start.
                if (appLockPrefs.getBoolean("lock_enabled", false) && !AppLockStore.sessionUnlocked) {
                    pendingUrl = url;
                    return;
                }
                // The error view is hidden first, so the newly requested page shows even if an
                // error was on screen.
                showWebView();
                webView.loadUrl(url);
                return;
            }
            // Invalid scheme, non-whitelisted host, or offline
            if (!isNewIntent) loadHomePage();
        } else {
            if (!isNewIntent) loadHomePage();
        }
    }

    // ── Helpers ─────────────────────────────────────────────────

    /** Make WebView visible, hide error view. */
    public final void showWebView() {
        // errorView is null until the first error, so it is checked first.
        if (errorView != null) errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /** Loads the home page, or a cached page while offline. */
    public final void loadHomePage() {
        // When online, the cache mode is reset to LOAD_DEFAULT in case an earlier offline load
        // left it set to cache-only.
        if (StateConverter.isOnline(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.loadUrl("https://school-portal.example");
        } else {
            // Offline, homeUrl is preferred, and the fixed home address is used when it is null.
            loadCachedUrl(homeUrl != null ? homeUrl : "https://school-portal.example");
        }
    }

    /** Loads the given URL from the WebView cache only. */
    public final void loadCachedUrl(String url) {
        // The flag stays set until showErrorView clears it and puts the cache mode back.
        usingCachedPage = true;
        // LOAD_CACHE_ONLY never goes to the network, so an address that was never cached ends in a
        // load error.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        showWebView();
        webView.loadUrl(url);
    }

    /** Runs the APK update check in the background when online. */
    public final void checkLatestApk(boolean userInitiated) {
        // Offline, a check the user started shows a toast and an automatic one returns silently;
        // neither starts the background task.
        if (!StateConverter.isOnline(this)) {
            if (userInitiated) {
                Toast.makeText(this,
                    "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u09a8\u09c7\u0987, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8",
                    Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UpdateCheckTask checkTask = new UpdateCheckTask(this, userInitiated, 2);
        // The check runs on the shared BackgroundExecutor and not on the main thread.
        BackgroundExecutor.executor.execute(new TaggedRunnable(7, checkTask));
    }

    public final void showErrorView() {
        // Stops any refresh spinner that was waiting for the failed load.
        swipeRefresh.setRefreshing(false);

        // Leaving cache-only mode here means the next retry goes back to the network.
        if (usingCachedPage) {
            usingCachedPage = false;
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // The offline banner is hidden while the full error view is shown.
        bannerVisible = false;
        updateOfflineBanner();

        // The stub is inflated only on the first error, and the retry button is wired up at that
        // time.
        if (errorView == null && errorViewStub != null) {
            errorView = errorViewStub.inflate();
            View retryBtn = errorView.findViewById(R.id.retryButton);
            if (retryBtn != null) {
                retryBtn.setOnClickListener(new ViewClickListener(this, 3));
            }
        }

        if (errorView != null) errorView.setVisibility(View.VISIBLE);
        // The WebView is hidden so only the error view shows; showWebView reverses this.
        webView.setVisibility(View.GONE);
    }

    /**
     * Prompts the user to allow ignoring battery optimizations.
     */
    @android.annotation.SuppressLint("BatteryLife")
    public final void showBatteryOptimizationDialog() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.battery_optimization_dialog_title)
            .setMessage(R.string.battery_optimization_dialog_message)
            .setCancelable(true)
            .setPositiveButton(R.string.battery_optimization_allow,
                    new ClickDialogHandler(this, 0))
            .setNegativeButton(R.string.battery_optimization_later,
                new DialogDismissListener(0))
            .show();
    }

    public final void showAppLockDialog(boolean isSetup) {
        // Numeric PIN field.
        EditText pinInput = new EditText(this);
        // Number input with the password variation masks the digits as they are typed.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER
            | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setHint(R.string.app_lock_verify_hint);
        pinInput.setGravity(android.view.Gravity.CENTER);
        // 24 dp horizontal and 16 dp vertical padding, converted to pixels for the current screen
        // density.
        int padPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
            getResources().getDisplayMetrics());
        int padVert = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
            getResources().getDisplayMetrics());
        pinInput.setPadding(padPx, padVert, padPx, padVert);

        new AlertDialog.Builder(this)
            .setTitle(R.string.app_lock_verify_title)
            .setView(pinInput)
            .setPositiveButton(R.string.app_lock_verify_confirm,
                new PasswordConfirmListener(this, pinInput, isSetup))
            .setNegativeButton(R.string.app_lock_dialog_cancel, null)
            .show();
    }

    public final void updateOfflineBanner() {
        if (offlineBanner != null) {
            // GONE, rather than INVISIBLE, gives the banner's space back to the layout when it is
            // hidden.
            offlineBanner.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final float dpToPx(int dp) {
        // Multiplies by the display density, so 24 dp is 72.0 at a density of 3.0; callers that
        // cast to int drop any fraction.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            getResources().getDisplayMetrics());
    }

}

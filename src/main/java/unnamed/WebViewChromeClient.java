/*
 * Connects a WebView's browser-chrome callbacks to the hosting Activity: load progress drives a
 * progress bar, file inputs launch a chooser whose result returns through handleActivityResult,
 * camera, microphone and location requests are checked against runtime permissions, and video
 * fullscreen swaps the page for a black overlay on the window's decor view. When permissions are
 * missing, the host is cast to MainActivity, a pending action is stored on it and its permission
 * launcher is started, so the grant or denial is completed later by that action. Fullscreen state
 * lives in customView, fullscreenContainer, customViewCallback and savedOrientation, which
 * onShowCustomView sets and onHideCustomView clears.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.garvator.schoolwebview.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WebViewChromeClient extends WebChromeClient {

    /**
     * Request code passed to startActivityForResult; handleActivityResult ignores results with any
     * other code.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 5173;

    public final Activity activity;
    public final ProgressBar progressBar;
    public final ViewGroup contentView;
    /**
     * May be null, and then page permission and geolocation requests are refused outright; when
     * set it must be a MainActivity, since both permission paths cast it.
     */
    public final PermissionHost host;

    /**
     * Callback of the file chooser still waiting for a result, or null; only one is held at a
     * time.
     */
    public ValueCallback<Uri[]> fileCallback;
    public View customView;
    public FrameLayout fullscreenContainer;
    public CustomViewCallback customViewCallback;
    /**
     * Requested orientation from before fullscreen, restored by onHideCustomView.
     */
    public int savedOrientation;


    public WebViewChromeClient(Activity activity, ProgressBar progress, ViewGroup contentView, PermissionHost host) {
        this.activity = activity;
        this.progressBar = progress;
        this.contentView = contentView;
        this.host = host;
    }

    public boolean isFullscreen() {
        return customView != null;
    }

    /**
     * Goes through the callback WebView supplied when one is held; otherwise calls
     * onHideCustomView directly, which does nothing when no custom view is shown.
     */
    public void exitFullscreen() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            onHideCustomView();
        }
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams
    ) {
        // A chooser still pending is answered with null before the new one replaces it, so the
        // earlier request is not left unanswered.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }

        fileCallback = filePathCallback;

        // If the intent cannot be built or started, the callback is dropped and false is returned,
        // so WebView falls back to its default handling.
        try {
            Intent intent = fileChooserParams.createIntent();
            activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            fileCallback = null;
            return false;
        }
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Only video and audio capture are handled, each mapped to one runtime permission; any
        // other resource is left out and so never granted.
        final List<String> runtimePerms = new ArrayList<>();
        final List<String> webResources = new ArrayList<>();

        for (String r : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(r)) {
                runtimePerms.add(Manifest.permission.CAMERA);
                webResources.add(r);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(r)) {
                runtimePerms.add(Manifest.permission.RECORD_AUDIO);
                webResources.add(r);
            }
        }

        // None of the requested resources is video or audio capture, so the whole request is
        // refused.
        if (webResources.isEmpty()) {
            request.deny();
            return;
        }

        String[] perms = runtimePerms.toArray(new String[0]);
        // One missing permission is enough to stop the loop and go to the runtime request.
        boolean allGranted = true;
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        // Grants only the supported resources; a request for video plus some other resource grants
        // just video.
        if (allGranted) {
            request.grant(webResources.toArray(new String[0]));
            return;
        }

        if (host == null) {
            request.deny();
            return;
        }

        // The permission result arrives later, so PendingPermissionAction keeps the request and
        // both lists to finish the grant or deny then; any action already pending on the host is
        // overwritten.
        MainActivity hostActivity = (MainActivity) host;
        hostActivity.pendingRunnable = new PendingPermissionAction(this, perms, request, webResources, 2);
        hostActivity.pagePermissionLauncher.launch(perms);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (progressBar == null) return;

        // At 100 the bar hides; below it the bar is shown with the value, so 40 shows a bar at 40.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        final String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        if (host == null) {
            callback.invoke(origin, false, false);
            return;
        }

        MainActivity hostActivity = (MainActivity) host;
        LocationManager lm = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as available when either the GPS or the network provider is on; a null
        // LocationManager counts as off.
        boolean providerEnabled = lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));

        // With location off the page is refused at once without retaining the answer, and the
        // settings dialog is shown at most once while the host's locationDialogShown stays true.
        if (!providerEnabled) {
            callback.invoke(origin, false, false);
            if (hostActivity.locationDialogShown) return;
            hostActivity.locationDialogShown = true;

            new AlertDialog.Builder(hostActivity)
                    .setTitle("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7")
                    .setMessage("\u099a\u09cd\u09af\u09be\u099f \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09ab\u09cb\u09a8\u09c7\u09b0 Location (GPS) \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09be \u09b2\u09be\u0997\u09ac\u09c7\u0964 \u098f\u0996\u09a8\u0987 \u09b8\u09c7\u099f\u09bf\u0982\u09b8\u09c7 \u0997\u09bf\u09af\u09bc\u09c7 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09ac\u09c7\u09a8?")
                    .setPositiveButton("\u09b8\u09c7\u099f\u09bf\u0982\u09b8\u09c7 \u09af\u09be\u09a8", new ClickDialogHandler(hostActivity, 1))
                    .setNegativeButton("\u09ac\u09be\u09a4\u09bf\u09b2", null)
                    .show();
            return;
        }

        // Either location permission is enough
        for (String perm : perms) {
            // Either granted permission lets the origin use geolocation for this request only,
            // since retain is false.
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }
        }

        // Store permission-grant-callback as a pending action
        hostActivity.pendingRunnable = new PendingPermissionAction(this, callback, origin, perms, 1);
        // The stored action answers the callback once the launcher reports the user's choice.
        hostActivity.pagePermissionLauncher.launch(perms);
    }

    /**
     * Completes the chooser started by onShowFileChooser; other request codes, or no waiting
     * callback, are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || fileCallback == null) {
            return;
        }

        Uri[] results = null;

        // Cancel or missing data leaves results null, meaning nothing was picked; one file comes
        // as the data string, several as ClipData, so three picked files give an array of three.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            } else if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                results = new Uri[count];
                for (int i = 0; i < count; i++) {
                    results[i] = data.getClipData().getItemAt(i).getUri();
                }
            }
        }

        // Cleared after use so the next chooser does not cancel a callback already answered.
        fileCallback.onReceiveValue(results);
        fileCallback = null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second is dismissed at once through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        customViewCallback = callback;

        // Save current orientation
        savedOrientation = activity.getRequestedOrientation();

        // Create fullscreen container
        fullscreenContainer = new FrameLayout(activity);
        // Full-size black container, so the area around the video shows black.
        fullscreenContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenContainer.setBackgroundColor(Color.BLACK);
        fullscreenContainer.addView(customView);

        // Add container to decor view
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Added to the decor view so it covers the whole window, not only the content view.
        decor.addView(fullscreenContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Hide webview and progress
        if (contentView != null) contentView.setVisibility(View.GONE);
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        // Lock orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Hide system bars (immersive)
        Window window = activity.getWindow();
        // The screen stays on while fullscreen; onHideCustomView clears this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // API 30 and later hide bars through WindowInsetsController; older versions use system UI
        // flags, with sticky immersive so swiped-in bars hide again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowUtils.enterImmersive(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() |
                        WindowInsets.Type.navigationBars());
                WindowUtils.applyImmersiveBehavior(controller);
            }
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onHideCustomView() {
        // Nothing to restore when no custom view is shown, so a repeat call does nothing.
        if (customView == null) return;

        // Restore webview
        if (contentView != null) contentView.setVisibility(View.VISIBLE);

        // Remove fullscreen container
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);

        fullscreenContainer = null;
        // customView is cleared before the callback runs, so if the callback leads back into this
        // method the guard above stops a second teardown.
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        // Restore orientation
        activity.setRequestedOrientation(savedOrientation);

        // Restore system bars
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Mirrors the show path: bars are shown again on API 30 and later, and the visibility
        // flags are reset on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowUtils.exitImmersive(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() |
                        WindowInsets.Type.navigationBars());
            }
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}

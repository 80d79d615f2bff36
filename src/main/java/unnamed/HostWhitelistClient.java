package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvator.schoolwebview.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps http(s) links to the allowed hosts (and their subdomains) in the WebView and hands every
 * other link to an outside app. A failed main page load falls back to the cached copy while
 * offline, otherwise to the error view; a finished page updates the offline banner.
 */
public final class HostWhitelistClient extends WebViewClient {
    public final ArrayList<String> allowedHosts;
    public final MainActivity activity;

    public HostWhitelistClient(ArrayList<String> allowedHosts, MainActivity activity) {
        this.allowedHosts = allowedHosts;
        this.activity = activity;
    }

    public static boolean isAllowedHost(ArrayList<String> hosts, String host) {
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String allowed : hosts) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWebUrl(Uri uri) {
        return "https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme());
    }

    public static void openOutside(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app handles the link; the current page stays.
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (isWebUrl(uri) && isAllowedHost(allowedHosts, uri.getHost())) {
            return false;
        }
        openOutside(activity, uri);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.swipeRefresh.setRefreshing(false);
        boolean online = StateConverter.isOnline(activity);
        // The first page shown online (the home page after any redirect) is the one the offline
        // fallback loads from the cache.
        if (online && activity.homeUrl == null) {
            activity.homeUrl = url;
        }
        activity.bannerVisible = !online;
        activity.updateOfflineBanner();
        // The dark mode style goes into each new document.
        activity.mainHandler.post(activity.deferredAssetLoader);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        if (!activity.usingCachedPage && !StateConverter.isOnline(activity)) {
            activity.loadCachedUrl(request.getUrl().toString());
        } else {
            activity.showErrorView();
        }
    }
}

package unnamed;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.garvator.schoolwebview.MainActivity;

/**
 * A drawer item built from nav_drawer_items (kind 2, the only one used): closes the drawer and
 * opens its target, in the WebView when the host is allowed, otherwise in an outside app.
 */
public final class NavItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String target;

    public NavItemClickListener(MainActivity activity, String target, int kind) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        Uri uri = Uri.parse(target);
        if (HostWhitelistClient.isWebUrl(uri)
                && HostWhitelistClient.isAllowedHost(activity.allowedHosts, uri.getHost())) {
            activity.showWebView();
            activity.webView.loadUrl(target);
        } else {
            HostWhitelistClient.openOutside(activity, uri);
        }
    }
}

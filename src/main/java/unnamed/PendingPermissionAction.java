package unnamed;

import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Answers a page's permission request once the runtime permission prompt has been answered.
 * Kind 1 is a location request, which either permission satisfies; kind 2 is a camera or
 * microphone request, granted only when every permission is.
 */
public final class PendingPermissionAction implements Runnable {
    public final int kind;
    public final WebViewChromeClient client;
    public final String[] perms;
    /** Kind 1: the GeolocationPermissions.Callback; kind 2: the PermissionRequest. */
    public final Object request;
    /** Kind 1: the origin; kind 2: the web resources to grant. */
    public final Object detail;

    public PendingPermissionAction(WebViewChromeClient client, String[] perms, PermissionRequest request, List<String> webResources, int kind) {
        this.kind = kind;
        this.client = client;
        this.perms = perms;
        this.request = request;
        this.detail = webResources;
    }

    public PendingPermissionAction(WebViewChromeClient client, GeolocationPermissions.Callback callback, String origin, String[] perms, int kind) {
        this.kind = kind;
        this.client = client;
        this.perms = perms;
        this.request = callback;
        this.detail = origin;
    }

    @Override
    public void run() {
        int granted = 0;
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(client.activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        switch (kind) {
            case 1:
                ((GeolocationPermissions.Callback) request).invoke((String) detail, granted > 0, false);
                return;
            default:
                PermissionRequest permissionRequest = (PermissionRequest) request;
                if (granted == perms.length) {
                    permissionRequest.grant(((List<String>) detail).toArray(new String[0]));
                } else {
                    permissionRequest.deny();
                }
        }
    }
}

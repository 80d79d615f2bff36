package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/** FCM's token sync task, as the connectivity receiver sees it: its host and the network state. */
public final class ServiceClient {
    public FirebaseMessaging host;

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) host.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** FCM's token sync task, as the connectivity receiver sees it: its host and the network state. */
public final class ServiceClient {
    public FirebaseMessaging host;

    public boolean isConnected() {
        return StateConverter.isOnline(host.context);
    }
}

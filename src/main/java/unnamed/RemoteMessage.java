package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A push message: the delivered extras, the notification part and the data keys. */
public final class RemoteMessage {
    public final Bundle bundle;
    public CreationArgs notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data payload: every string extra except FCM's own "google." and "gcm." keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}

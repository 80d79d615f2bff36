package unnamed;

import android.os.Bundle;

/** Reads the notification part of a push message from its "gcm.n." extras. */
public final class NotificationPayloadParser {
    public final Bundle bundle;

    public NotificationPayloadParser(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean hasNotificationKeys(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) return true;
        }
        return false;
    }

    public String getString(String name) {
        return bundle.getString("gcm.n." + name);
    }
}

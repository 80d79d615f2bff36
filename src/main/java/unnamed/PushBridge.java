package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

/** The page's AndroidPush interface: reads the cached push token. */
public final class PushBridge {
    public final Context context;

    public PushBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The cached token, or "" when there is none yet. */
    @JavascriptInterface
    public String getToken() {
        return context.getSharedPreferences("fcm_token_prefs", Context.MODE_PRIVATE).getString("fcm_token", "");
    }
}

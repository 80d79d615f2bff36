package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Sends a push token to the app's server in the background, once per token. */
public final class PushTokenRegistrar {

    /** A null or blank token, or the one last sent, is not sent. */
    public static void register(Context context, String token) {
        if (token == null || token.trim().isEmpty()) return;
        SharedPreferences prefs = context.getSharedPreferences("fcm_token_prefs", Context.MODE_PRIVATE);
        if (token.equals(prefs.getString("last_sent_guest_token", null))) return;
        BackgroundExecutor.executor.execute(new TaskRunner(token, 6, prefs));
    }
}

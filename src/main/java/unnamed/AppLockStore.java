package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import com.garvator.schoolwebview.AppLockVerifyActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-lock session flag and salted PIN hashes kept in the "school_webview_app_lock" preferences;
 * also reads a state waiting in a restored bundle.
 */
public final class AppLockStore {
    /** True once the PIN or a biometric unlocked this process; cleared with the session. */
    public static boolean sessionUnlocked;

    /** "Wrong PIN, try again". */
    static final String WRONG_PIN = "\u09ad\u09c1\u09b2 \u09aa\u09bf\u09a8, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8";

    /** Base64 of SHA-256 over the salt followed by the PIN's UTF-8 bytes. */
    public static String hashPin(String pin, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return Base64.encodeToString(digest.digest(pin.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeSalt(byte[] salt) {
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }

    /** Whether pin hashes, with the stored salt, to the stored PIN hash. */
    static boolean verifyPin(Context context, String pin) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE);
        byte[] salt = Base64.decode(prefs.getString("pin_salt", ""), Base64.NO_WRAP);
        return hashPin(pin, salt).equals(prefs.getString("pin_hash", null));
    }

    /** Stores the time of this unlock. */
    public static void recordUnlock(AppLockVerifyActivity activity) {
        activity.getApplicationContext().getSharedPreferences("school_webview_app_lock", Context.MODE_PRIVATE).edit()
                .putLong("last_unlock_at", System.currentTimeMillis()).apply();
    }

    /** The value saved under key in the restored bundle, or null when nothing was restored. */
    public static Object readPendingState(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }
}

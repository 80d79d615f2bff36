package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The APK update check's answer: the newest version, its download link, an optional message and
 * whether the update is forced.
 */
public final class UpdateInfo {
    public final int versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String message;
    public final boolean forceUpdate;

    /** Parses the JSON; bad JSON or a missing versionCode throws. */
    public UpdateInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        versionCode = object.getInt("versionCode");
        versionName = object.optString("versionName");
        apkUrl = object.optString("apkUrl");
        message = object.optString("message");
        forceUpdate = object.optBoolean("forceUpdate");
    }
}

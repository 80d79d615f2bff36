/*
 * Meant to run off the main thread: it downloads the update-check JSON, parses it into UpdateInfo,
 * and posts either the result or the caught exception to the activity's UI thread inside a
 * TaskRunner. The kind argument is not stored, and userInitiated stays in the superclass for
 * whoever handles the result.
 */
package unnamed;

import com.garvator.schoolwebview.BuildConfig;
import com.garvator.schoolwebview.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches BuildConfig.UPDATE_CHECK_URL off the main thread and hands the parsed UpdateInfo
 * (TaskRunner kind 12) or the failure (its default kind) to the activity's main thread.
 */
public final class UpdateCheckTask extends UpdateCheckCallback implements Runnable {

    public UpdateCheckTask(MainActivity activity, boolean userInitiated, int kind) {
        super(activity, userInitiated);
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BuildConfig.UPDATE_CHECK_URL).openConnection();
            // Connecting and reading each time out after 8000 ms, so a dead server ends the check
            // as a failure instead of blocking the worker.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            // Any status other than 200 becomes an IOException, so it takes the same failure path
            // as network and parse errors.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Bad JSON or a missing versionCode throws here, and the catch below reports it as a
            // failure.
            UpdateInfo info = new UpdateInfo(body.toString("UTF-8"));
            activity.runOnUiThread(new TaskRunner(info, 12, this));
        } catch (Exception e) {
            activity.runOnUiThread(new TaskRunner(this, 13, e));
        } finally {
            // connection is still null if the URL or openConnection threw, so disconnect runs only
            // on an opened connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

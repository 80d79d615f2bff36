package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Client of the Play Store's in-app update service. Its session, the link to the store, stays
 * null where the store is missing (as here), so its calls fail with error -9.
 */
public final class AppUpdateManager {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");
    public UpdateSession session;

    /** Asks the store for packageName's update info. */
    public Task<Bundle> requestUpdateInfo(String packageName) {
        if (session == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", new Object[]{-9}));
            }
            return Tasks.forException(new UpdateException(-9));
        }
        logger.log("requestUpdateInfo(%s)", packageName);
        TaskCompletionSource<Bundle> source = new TaskCompletionSource<>();
        session.getHandler().post(new UpdateTask(session, source, source, new UpdateTask(this, source, source, packageName, 0), 2));
        return source.getTask();
    }
}

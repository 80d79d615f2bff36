package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Link to the Play Store's in-app update service: calls run on its handler and answer through
 * the given task source. The store is not here, so no session is ever made.
 */
public interface UpdateSession {
    Handler getHandler();

    void requestUpdateInfo(String packageName, TaskCompletionSource<Bundle> result);

    void completeUpdate(String packageName, TaskCompletionSource<Void> result);
}

package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The executor that runs tasks on a context's main thread (API 28+).
 */
public final class MainExecutors {

    public static Executor of(Context context) {
        return context.getMainExecutor();
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * The app's Play in-app update client: its install-state listeners and the calls to the store's
 * update service (manager).
 */
public final class UpdateHolder {
    public final Context context;
    public final AppUpdateManager manager = new AppUpdateManager();
    public final ListenerRegistry registry;

    public UpdateHolder(Context context) {
        this.context = context;
        this.registry = new ListenerRegistry(context);
    }

    public void registerListener(ListenerHolder listener) {
        registry.register(listener);
    }

    public void unregisterListener(ListenerHolder listener) {
        registry.unregister(listener);
    }

    public Task<Bundle> getAppUpdateInfo() {
        return manager.requestUpdateInfo(context.getPackageName());
    }
}

package unnamed;

import com.garvator.schoolwebview.MainActivity;

/**
 * The activity's Play in-app update manager: the update client, its install-state listener and
 * whether that is registered, and the callback told when an update has downloaded.
 */
public final class PlayUpdateManager {
    public final UpdateHolder appUpdateManager;
    public final ListenerHolder installStateListener = new ListenerHolder(this);
    public final CompletionListener completionListener;
    public boolean listenerRegistered;

    public PlayUpdateManager(MainActivity activity, CompletionListener completionListener) {
        this.appUpdateManager = new UpdateHolder(activity.getApplicationContext());
        this.completionListener = completionListener;
    }
}

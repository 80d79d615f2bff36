package unnamed;

/**
 * Told when a Play in-app update has downloaded and waits for the app to restart.
 */
public interface UpdateListener {
    void onUpdateDownloaded();
}

package unnamed;

/**
 * Told by an ActionReceiver of kind 0 each time its broadcast arrives.
 */
public interface Poller {
    void onBroadcast();
}

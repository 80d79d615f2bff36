package unnamed;

/** The step SchoolFcmService runs before it creates the push channel; the platform needs none. */
public final class ChannelSetup {

    public static void prepare() {
    }
}

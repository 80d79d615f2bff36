package androidx.activity;

/**
 * Stands in for androidx.activity.a, the obfuscated back-press dispatcher of newer
 * androidx.activity builds; the served 1.2.4 has no such class. It hands back presses on to the
 * served OnBackPressedDispatcher.
 */
public class a {
    public final OnBackPressedDispatcher dispatcher;

    public a(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** A back press. */
    public void c() {
        dispatcher.onBackPressed();
    }

    /** A cancelled back gesture: 1.2.4 has no gesture progress to undo. */
    public void b() {
    }
}

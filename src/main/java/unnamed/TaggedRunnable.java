package unnamed;

import com.garvator.schoolwebview.MainActivity;

/**
 * Posted work by kind: 5 puts the dark mode style into the page that just finished loading,
 * 7 runs the APK update check.
 */
public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            ((MainActivity) target).updateDarkModeStyle();
        } else {
            ((UpdateCheckTask) target).run();
        }
    }
}

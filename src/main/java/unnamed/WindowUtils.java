package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * API 30 window calls for entering and leaving fullscreen video.
 */
public final class WindowUtils {
    /** Lets the content draw behind the system bars. */
    public static void enterImmersive(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public static void applyImmersiveBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void exitImmersive(Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}

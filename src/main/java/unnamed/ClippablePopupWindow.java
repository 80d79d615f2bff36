package unnamed;

import android.widget.PopupWindow;

/**
 * A popup window that can be kept inside the screen (setIsClippedToScreen, API 29).
 */
public class ClippablePopupWindow extends PopupWindow {
}

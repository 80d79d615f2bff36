package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Click state of a dialog button: the message sent when clickedView is clicked, and the handler
 * that gets message 1 with argument on every click.
 */
public class SearchBar {
    public View clickedView;
    public Message pendingMessage;
    public Handler handler;
    public Object argument;
}

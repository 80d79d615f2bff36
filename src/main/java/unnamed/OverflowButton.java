package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The overflow button of an action menu and the presenter whose overflow popup it opens.
 */
public class OverflowButton extends ImageView {
    public final OverflowPresenter presenter;

    public OverflowButton(Context context, OverflowPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}

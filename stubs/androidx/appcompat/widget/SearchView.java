package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

/**
 * Stands in for appcompat's SearchView (not on the class path), of which the app uses only the
 * field M (the focus listener set by the app) and the query field's type.
 */
public class SearchView extends LinearLayout {
    public View.OnFocusChangeListener M;

    public SearchView(Context context) {
        super(context);
    }

    /** The query text field. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}

package androidx.appcompat.widget;

import unnamed.ActionBarHolder;

/**
 * Stands in for appcompat's Toolbar (not on the class path), of which the app uses only the field
 * L: the holder of the expanded action view.
 */
public class Toolbar {
    public ActionBarHolder L;
}

/*
 * On the owner's ON_CREATE event, registers the back-press dispatcher's onBackPressed with the
 * activity's platform OnBackInvokedDispatcher at default priority, so system back gestures are
 * routed to the dispatcher's own callbacks. Other events are ignored.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Once the activity is created, sends the platform's back gestures to the back-press dispatcher.
 */
public final class DispatcherObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentHost activity;

    public DispatcherObserver(OnBackPressedDispatcher dispatcher, ComponentHost activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // getOnBackInvokedDispatcher is an API 33 platform method, so this line needs a device
            // at that level or above. A second ON_CREATE would register a second callback.
            activity.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, dispatcher::onBackPressed);
        }
    }
}

/*
 * Ties one saved-state key to a lifecycle. On start it registers the restorer and passes it any
 * value waiting for the key; on stop it unregisters it, and on destroy it removes the key from the
 * registry. Waiting values come from two places, the registry's unconsumed map and the restored
 * bundle. Each is removed as it is delivered, so it reaches the restorer only once.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleRestoreObserver implements LifecycleObserver {
    public final SavedStateRegistry registry;
    public final String key;
    public final StateRestorer restorer;
    public final StateConverter converter;

    public LifecycleRestoreObserver(SavedStateRegistry registry, String key, StateRestorer restorer, StateConverter converter) {
        this.registry = registry;
        this.key = key;
        this.restorer = restorer;
        this.converter = converter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        savedStateRegistry.getClass();
        Bundle bundle = savedStateRegistry.restoredState;
        Map providers = savedStateRegistry.providers;
        LinkedHashMap unconsumed = savedStateRegistry.unconsumed;
        if (LifecycleEvent.ON_START == event) {
            providers.put(this.key, new RestorerHolder(this.restorer, this.converter));
            if (unconsumed.containsKey(this.key)) {
                Object value = unconsumed.get(this.key);
                unconsumed.remove(this.key);
                // The value is taken out of the map before restore is called, so a later start
                // does not deliver it again.
                this.restorer.restore(value);
            }
            PendingState readPendingState = (PendingState) AppLockStore.readPendingState(bundle, this.key);
            if (readPendingState != null) {
                bundle.remove(this.key);
                // A pending entry carries a result code and data, which the converter turns into
                // the value handed to the restorer.
                this.restorer.restore(this.converter.convert(readPendingState.resultCode, readPendingState.data));
            }
        } else if (LifecycleEvent.ON_STOP == event) {
            providers.remove(this.key);
        } else if (LifecycleEvent.ON_DESTROY == event) {
            savedStateRegistry.unregister(this.key);
        }
    }
}

package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Results by key: the callbacks registered while started, results already converted but not
 * yet delivered, and raw results restored from saved state.
 */
public final class SavedStateRegistry {
    public final Bundle restoredState = new Bundle();
    public final Map<String, RestorerHolder> providers = new HashMap<>();
    public final LinkedHashMap<String, Object> unconsumed = new LinkedHashMap<>();

    /** Drops the key's callback and any result still waiting under it. */
    public final void unregister(String key) {
        providers.remove(key);
        unconsumed.remove(key);
        restoredState.remove(key);
    }
}

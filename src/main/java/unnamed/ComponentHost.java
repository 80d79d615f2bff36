package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

/**
 * Activity that lets other code observe its lifecycle through registry.
 */
public class ComponentHost extends ComponentActivity {
    public final Lifecycle registry = getLifecycle();
}

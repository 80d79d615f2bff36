package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of values from providers. Until values exists, providers are kept in providers.
 */
public final class LazyProviderSet {
    public final Set providers = new HashSet();
    public volatile Set values;
}

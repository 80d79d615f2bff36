package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * An activity's FragmentManager under the names the biometric prompt launch uses.
 */
public final class FragmentRegistry {
    public final FragmentManager manager;

    public FragmentRegistry(FragmentManager manager) {
        this.manager = manager;
    }

    public final boolean isStateSaved() {
        return manager.isStateSaved();
    }

    public final Fragment findByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** Runs the pending transactions; the state is never saved here, so allowStateLoss changes nothing. */
    public final void execPending(boolean allowStateLoss) {
        manager.executePendingTransactions();
    }

    public final void executePending() {
        manager.executePendingTransactions();
    }
}

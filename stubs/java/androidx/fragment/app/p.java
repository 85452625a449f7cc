package androidx.fragment.app;

import android.os.Bundle;

import java.util.ArrayDeque;

// Stand-in for FragmentManager under its short name, with the members its callers use; each
// hands on to the served FragmentManager.
public class p extends FragmentManager {
    /** Fragments that launched a request and wait for its result, oldest first. */
    public final ArrayDeque<Object> C = new ArrayDeque<>();
    /** The active fragments, by who. */
    public final Store c = new Store(this);

    /** Finds active fragments by their internal name. */
    public static final class Store {
        private final FragmentManager manager;

        Store(FragmentManager manager) {
            this.manager = manager;
        }

        public Fragment c(String who) {
            return manager.findActiveFragment(who);
        }
    }

    /** Whether logging at this level is on. */
    public static boolean G(int level) {
        return isLoggingEnabled(level);
    }

    public Fragment B(String tag) {
        return findFragmentByTag(tag);
    }

    /** Whether the state was already saved. */
    public boolean K() {
        return isStateSaved();
    }

    /** Runs the pending transactions. */
    public boolean x(boolean allowStateLoss) {
        return execPendingActions(allowStateLoss);
    }

    /** Runs what is still postponed. */
    public void C() {
        executePendingTransactions();
    }

    /** Saves the manager's state. */
    public Bundle T() {
        return saveAllStateInternal();
    }
}

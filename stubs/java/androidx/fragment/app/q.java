package androidx.fragment.app;

import java.util.HashMap;
import java.util.Map;

import unnamed.CloseableStore;

// Stand-in for FragmentManagerViewModel under its short name: it keeps the retained fragments
// and the child managers' models across configuration changes.
public class q extends CloseableStore {
    public final boolean stateAutomaticallySaved;
    public final Map<String, Fragment> retainedFragments = new HashMap<>();
    public final Map<String, q> childModels = new HashMap<>();

    public q(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}

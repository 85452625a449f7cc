/*
 * Saves and restores bundled state for a set of saved-state handles under one SavedStateRegistry
 * key. saveState merges the stored bundle with each handle's non-empty output, keyed by handle
 * name. consumeRestoredState pulls the registry's restored bundle once and merges it over any
 * earlier bundle. The handles object is obtained through a LazyValue built around the
 * ViewModelStoreProvider.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandleStore implements BundleSource {
    public Bundle savedBundle;
    public final SavedStateRegistry registry;
    public final LazyValue handlesHolder;
    public boolean restored;

    public SavedStateHandleStore(SavedStateRegistry savedStateRegistry, ViewModelStoreProvider viewModelStoreProvider) {
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        TaskRunnable7 taskRunnable7 = new TaskRunnable7(4, viewModelStoreProvider);
        this.handlesHolder = new LazyValue(taskRunnable7);
    }

    @Override // unnamed.BundleSource
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.savedBundle;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandles) this.handlesHolder.getValue()).handles.entrySet()) {
            String str = (String) entry.getKey();
            Bundle bundle3 = ((SavedStateHelper) entry.getValue()).saver.save();
            // A handle whose saver returns an empty bundle adds nothing, so its key is left out of
            // the result.
            if (!ContextChecks.equal(bundle3, Bundle.EMPTY)) {
                bundle.putBundle(str, bundle3);
            }
        }
        // Clearing the flag lets the next consumeRestoredState call read from the registry again.
        this.restored = false;
        return bundle;
    }

    public final void consumeRestoredState() {
        if (!this.restored) {
            Bundle key = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle savedState = new Bundle();
            Bundle savedState2 = this.savedBundle;
            if (savedState2 != null) {
                savedState.putAll(savedState2);
            }
            if (key != null) {
                // Registry values are put last, so they overwrite any earlier entries with the
                // same key.
                savedState.putAll(key);
            }
            this.savedBundle = savedState;
            this.restored = true;
            SavedStateHandles value = (SavedStateHandles) this.handlesHolder.getValue();
        }
    }
}

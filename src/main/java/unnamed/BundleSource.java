package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * A provider of saved state: what the activity's saved state registry asks for a Bundle when
 * state is saved.
 */
public interface BundleSource extends SavedStateRegistry.SavedStateProvider {
}

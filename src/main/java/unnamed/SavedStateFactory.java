package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/**
 * A view-model factory whose models keep saved-state handles: the providers re-bind a reused
 * model to the owner's lifecycle and saved-state registry. A null lifecycle means there is
 * nothing to re-bind.
 */
public class SavedStateFactory {
    public final Lifecycle lifecycle;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateFactory(Lifecycle lifecycle, SavedStateRegistry savedStateRegistry) {
        this.lifecycle = lifecycle;
        this.savedStateRegistry = savedStateRegistry;
    }
}

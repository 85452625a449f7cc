package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;

// Stand-in for the observer that LegacySavedStateHandleController adds when it can't schedule the
// recreation of saved-state handles at once (lifecycle-viewmodel-savedstate keeps it as an
// anonymous class, which the program's code can't name or construct). It keeps the library's
// constructor (lifecycle, registry) and observer interface, so the library's own use still works:
// once the lifecycle reaches STARTED it detaches itself and the registry schedules the recreation.
public final class LegacySavedStateHandleController$tryToAddRecreator$1 implements LifecycleEventObserver {
    final Lifecycle lifecycle;
    final SavedStateRegistry registry;

    public LegacySavedStateHandleController$tryToAddRecreator$1(Lifecycle lifecycle, SavedStateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            lifecycle.removeObserver(this);
            registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
        }
    }
}

package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

// Stand-in for FragmentActivity under its short name: b is its fragment controller (o() notes
// that the state is not saved any more), c the fragments' lifecycle, c() the fragment manager.
public class l extends FragmentActivity {
    public final Controller b = new Controller(this);
    public final FragmentLifecycle c = new FragmentLifecycle(this);

    /** The activity's fragment controller, as far as the callers use it. */
    public static final class Controller {
        private final FragmentActivity activity;

        Controller(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Notes that the state is not saved any more. */
        public void o() {
            activity.getSupportFragmentManager().noteStateNotSaved();
        }
    }

    /** The lifecycle that the activity's fragments follow. */
    public static final class FragmentLifecycle {
        public final LifecycleRegistry registry;

        FragmentLifecycle(FragmentActivity activity) {
            registry = new LifecycleRegistry(activity);
        }

        /** Handles an event, given under any of the program's names for Lifecycle.Event. */
        public void e(Object event) {
            registry.handleLifecycleEvent(event instanceof Lifecycle.Event
                    ? (Lifecycle.Event) event : Lifecycle.Event.valueOf(((Enum<?>) event).name()));
        }
    }

    public FragmentManager c() {
        return getSupportFragmentManager();
    }

    /**
     * Moves the manager's fragments that are past CREATED back to CREATED; true when one was moved,
     * so a caller repeats until nothing moves.
     */
    public static boolean d(FragmentManager manager) {
        boolean moved = false;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (fragment.getHost() != null) {
                moved |= d(fragment.getChildFragmentManager());
            }
            if (fragment.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                fragment.mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
                moved = true;
            }
        }
        return moved;
    }
}

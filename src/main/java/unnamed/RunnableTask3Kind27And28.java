// Kind 28 of RunnableTask3 (kind 27, the emoji metadata load, went back), moved out of it: kind 28 is a copy of androidx.fragment's view-state restore (the fragment's private saved view-registry state; fragment-1.6.2 is served), reading BaseFragment.viewFactoryHolder/savedState, which it lacks. No `new RunnableTask3(` passes 28, so it stays out of the build (left-out.txt).
package unnamed;

final class RunnableTask3Kind27And28 {
    public final void run() {
        switch (this.mode) {
            case 28: {
                BaseFragment fragment = (BaseFragment) target;
                ViewFactoryHolder factoryHolder = fragment.viewFactoryHolder;
                Bundle bundle = fragment.savedState;
                factoryHolder.stateRegistry.restore(bundle);
                // Dropped after restoring so the same bundle is not restored twice.
                fragment.savedState = null;
                break;
            }
        }
    }
}

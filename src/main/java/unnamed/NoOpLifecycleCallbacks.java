/*
 * Implements LifecycleCallbacks with start, stop and destroy methods that all do nothing.
 */
package unnamed;

public final class NoOpLifecycleCallbacks implements LifecycleCallbacks {

	@Override
	public final void onStart() {
    }

	@Override
	public final void onStop() {
    }

	@Override
	public final void onDestroy() {
    }

}

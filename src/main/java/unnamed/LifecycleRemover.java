/*
 * Lifecycle callback that, on destroy, removes its stored StateListener through the given Glide
 * manager; start and stop do nothing.
 */
package unnamed;

public final class LifecycleRemover implements LifecycleCallbacks {
    public final com.bumptech.glide.manager.a manager;
    public final StateListener request;

    public LifecycleRemover(com.bumptech.glide.manager.a manager, StateListener request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onDestroy() {
        this.manager.a.remove(this.request);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}

// Kind 6 of TaggedHolder5 (postEvent and its SystemForegroundService constructor), moved out of it: a copy of androidx lifecycle's ServiceLifecycleDispatcher, building the library's private DispatchRunnable over the obfuscated registry class androidx.lifecycle.a; the served androidx.lifecycle.ServiceLifecycleDispatcher does this job and nothing builds kind 6, so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5ServiceLifecycleDispatcherCopy {
    public void postEvent(LifecycleEvent lifecycleEvent) {
        DispatchRunnable previous = (DispatchRunnable) this.third;
        // The previous dispatch is run at once rather than left queued, so events are delivered in
        // the order they were posted even though each new one goes to the front of the queue.
        if (previous != null) {
            previous.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((androidx.lifecycle.a) this.first, lifecycleEvent);
        this.third = runnable;
        ((Handler) this.second).postAtFrontOfQueue(runnable);
    }


    public TaggedHolder5(SystemForegroundService service) {
        this.kind = 6;
        this.first = new androidx.lifecycle.a(service);
        this.second = new Handler();
    }

}

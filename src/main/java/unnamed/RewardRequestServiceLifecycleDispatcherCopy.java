// Type 12 of RewardRequest (its SystemForegroundService constructor and postUpdate), moved out of it: a second copy of androidx lifecycle's ServiceLifecycleDispatcher (as TaggedHolder5ServiceLifecycleDispatcherCopy), over the obfuscated registry class androidx.lifecycle.a and a UiActionRunnable(a, TimeSource) form the tree lacks; the served androidx.lifecycle.ServiceLifecycleDispatcher does this job and nothing builds type 12, so it stays out of the build (left-out.txt).
package unnamed;

final class RewardRequestServiceLifecycleDispatcherCopy {
    public RewardRequest(SystemForegroundService service) {
        type = 12;
        primary = new androidx.lifecycle.a(service);
        secondary = new Handler();
    }

    public void postUpdate(TimeSource timeSource) {
        // The previously stored runnable runs synchronously before it is replaced.
        UiActionRunnable previous = (UiActionRunnable) tertiary;
        if (previous != null) {
            previous.run();
        }

        Handler handler = (Handler) secondary;
        androidx.lifecycle.a owner = (androidx.lifecycle.a) primary;
        UiActionRunnable next = new UiActionRunnable(owner, timeSource);
        tertiary = next;

        // Posting at the front of the queue lets the update run ahead of messages already queued.
        handler.postAtFrontOfQueue(next);
    }

}

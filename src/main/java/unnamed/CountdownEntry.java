package unnamed;

import java.lang.ref.WeakReference;

/**
 * One queued transient bar: a weak reference to its target, how long it stays (ms, or -1/-2/0
 * sentinels that the manager resolves) and whether its countdown is paused.
 */
public final class CountdownEntry {
    public final WeakReference<CountdownTarget> ref;
    public int duration;
    public boolean paused;

    public CountdownEntry(int duration, CountdownTarget target) {
        this.ref = new WeakReference<>(target);
        this.duration = duration;
    }
}

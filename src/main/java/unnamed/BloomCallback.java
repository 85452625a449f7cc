package unnamed;

/**
 * Ends the PREPARE gate of a reload transition: kind 0 when the gate timed out, kind 1 when the
 * first frame behind the gate is ready. Either one, if its transition is still the current one in
 * PREPARE, drops the gate's callbacks and starts the bloom; the other then finds the phase changed.
 */
public final class BloomCallback implements Runnable {
    public final BloomTransitionController bloom;
    public final long generation;
    public final int kind;

    public BloomCallback(BloomTransitionController bloom, long generation, int kind) {
        this.bloom = bloom;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BloomTransitionController bloom = this.bloom;
        if (!bloom.isCurrent(generation, "PREPARE")) {
            return;
        }
        bloom.logEvent(kind == 0 ? "gate_timeout" : "frame_ready");
        BloomCallback timeout = bloom.timeoutRunnable;
        if (timeout != null) {
            bloom.mainHandler.removeCallbacks(timeout);
            bloom.timeoutRunnable = null;
        }
        bloom.frameView.resetCallbacks();
        bloom.startBloom();
    }
}

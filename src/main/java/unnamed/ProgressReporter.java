package unnamed;

/**
 * Kind 2: a full app reload's progress reporter (ObfuscatedTaskRunner 25). Each run publishes the
 * reload's current progress to its DragHandle's progressSource; the reload's second progress
 * value (secondary) is not published.
 */
public final class ProgressReporter implements Runnable {
    public final ObfuscatedTaskRunner runner;
    public final MutableValue progress;

    public ProgressReporter(ObfuscatedTaskRunner runner, MutableValue progress, MutableValue secondary, int kind) {
        this.runner = runner;
        this.progress = progress;
    }

    @Override
    public void run() {
        ((DragHandle) this.runner.target).progressSource.update(this.progress.value);
    }
}

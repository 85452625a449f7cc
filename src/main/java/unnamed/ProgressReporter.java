package unnamed;

/**
 * Kind 2: a full app reload's progress reporter (ObfuscatedTaskRunner 25). Each run publishes the
 * reload's current progress to its DragHandle's progressSource; secondary is the second progress
 * value the reload keeps.
 */
public final class ProgressReporter implements Runnable {
    public final ObfuscatedTaskRunner runner;
    public final MutableValue progress;
    public final MutableValue secondary;
    public final int kind;

    public ProgressReporter(ObfuscatedTaskRunner runner, MutableValue progress, MutableValue secondary, int kind) {
        this.runner = runner;
        this.progress = progress;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((DragHandle) this.runner.target).progressSource.update(this.progress.value);
    }
}

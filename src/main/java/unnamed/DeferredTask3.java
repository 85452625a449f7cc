package unnamed;

public final class DeferredTask3 implements Task {
    public final int mode;
    public final CliController owner;

    public DeferredTask3(CliController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The work is not done directly: a ThemeChangeListener goes to the shell processor's queue.
        switch (mode) {
            default:
                {
                    CommandProcessor processor = owner.shellProcessor;
                    processor.queue.post(
                            new ThemeChangeListener(2, processor)
                    );
                    break;
                }
        }
    }
}

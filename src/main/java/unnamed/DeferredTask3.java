/*
 * Runs one of two jobs on a CliController, chosen by mode. Mode 0 posts a dispatch of a new
 * LaunchTask(1) to the clear processor's queue; any other mode posts a ThemeChangeListener(2) to
 * the shell processor's queue. Both only post, so the work runs later on those queues.
 */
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
        switch (mode) {
            case 0:
                {
                    CommandProcessor processor = owner.clearProcessor;
                    LaunchTask task = new LaunchTask(1);
                    processor.queue.post(new DispatchRunnable6(processor, task, 1));
                    break;
                }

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

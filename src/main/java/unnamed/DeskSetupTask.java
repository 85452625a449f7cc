package unnamed;

/**
 * The Desktop style's setup step (style 6, what LauncherLayout.getDockModel builds): TaskRunner
 * kind 19 writes the desk's record and parts, from the apps in selection.
 */
public final class DeskSetupTask extends HostedTask {
    /** The items picked in the loaded list (the desk-icons sync sends them). */
    public final ItemSelection selection = new ItemSelection();

    public DeskSetupTask(ComponentContext host) {
        super(2, host);
    }

    @Override
    public final int getPriority() {
        return 6;
    }

    @Override
    public final void run(Object arg, TaskRunnable4 done) {
        new TaskRunner(19, this, done).run();
    }
}

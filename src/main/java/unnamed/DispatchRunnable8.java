package unnamed;

public final class DispatchRunnable8
implements Runnable {
    public final int kind;
    public final Object target;
    public final ExecutorHolder executorOwner;
    public final Runnable task;
    public final DelegatingHandler callback;

    /** Kind 16: SearchSuggestionPanel's grid margins once it is measured; 13: HomeActionClickListener's private-space entry, once the profile is ready. */
    public DispatchRunnable8(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.executorOwner = null;
        this.task = null;
        this.callback = null;
    }

    /** A scheduled run of ScheduledTask/ScheduledTaskFactory, handed on to the owner's executor. */
    public DispatchRunnable8(ExecutorHolder executorOwner, Runnable task, DelegatingHandler callback, int kind) {
        this.kind = kind;
        this.executorOwner = executorOwner;
        this.task = task;
        this.callback = callback;
        this.target = null;
    }

    @Override
    public final void run() {
        if (this.executorOwner != null) {
            runScheduled();
            return;
        }
        switch (this.kind) {
            case 16: {
                // As SearchSuggestionPanel's measured branch: top margin a tenth of the smaller side.
                SearchSuggestionPanel panel = (SearchSuggestionPanel) this.target;
                GridContainerView container = panel.suggestionGrid;
                int topMargin = (int) (Math.min(container.getHeight(), container.getWidth()) * 0.1f);
                BundleUtils.applyStyle(container, topMargin, ((BaseActivity) panel.windowHost).pageMetrics.getHorizontalInset() / 2);
                return;
            }
            case 8:
                // StateHolder kind 10's finish (its onFinished), on the main thread: told to the
                // listener it holds.
                if (((StateHolder) this.target).primary instanceof FinishListener) {
                    ((FinishListener) ((StateHolder) this.target).primary).onFinished();
                }
                return;
            case 24:
                // StateHolder's change (its onChanged), one turn later: told to the listener it holds.
                if (((StateHolder) this.target).primary instanceof WrapperInterface2) {
                    ((WrapperInterface2) ((StateHolder) this.target).primary).onChanged();
                }
                return;
            default:
                // Kind 13: what the search entry opens once the private space is ready is not shown.
                return;
        }
    }

    public final void runScheduled() {
        // kind picks the DispatchTask mode: 0 stays 0, 1 becomes 2, and any other value becomes 1.
        // All three run on the owner's executor.
        switch (this.kind) {
            default: {
                this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 1));
                return;
            }
            case 1: {
                this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 2));
                return;
            }
            case 0: 
        }
        this.executorOwner.executor.execute(new DispatchTask(this.task, this.callback, 0));
    }
}

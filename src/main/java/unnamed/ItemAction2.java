package unnamed;

/**
 * The label-repository side of the terminal's lock and unlock (DispatchRunnable11 kind 0, the
 * twin of kind 1's query-cache setHidden): takes the app's stored label row, marks it hidden
 * (lock) or shown (unlock), saves it, then runs the follow-up action (the "cli_updated" message).
 */
public final class ItemAction2 implements Consumer3 {
    public final Runnable action;
    public final AppLabelRepository repository;
    public final boolean hidden;

    public ItemAction2(Runnable action, AppLabelRepository repository, boolean hidden) {
        this.action = action;
        this.repository = repository;
        this.hidden = hidden;
    }

    @Override
    public final void accept(Object value) {
        LauncherAppItem item = (LauncherAppItem) value;
        item.hidden = hidden;
        repository.refreshAsync(item, null);
        ThreadUtils.runOnMain(action);
    }
}

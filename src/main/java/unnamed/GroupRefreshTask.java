package unnamed;

/**
 * Rebuilds a {@link WidgetGroup}; every mode does the same.
 */
public final class GroupRefreshTask implements Runnable {

    public final int mode;
    public final WidgetGroup group;

    public GroupRefreshTask(WidgetGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        WidgetGroup target = group;
        switch (currentMode) {
            case 0:
                target.rebuild(false);
                return;
            default:
                target.rebuild(false);
                return;
        }
    }
}

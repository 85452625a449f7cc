package unnamed;

/**
 * Reloads a minimal widget panel's items (MinimalWidgetPanel.requestData, not forced); every mode
 * does the same.
 */
public final class GroupRefreshTask implements Runnable {

    public final int mode;
    public final MinimalWidgetPanel group;

    public GroupRefreshTask(MinimalWidgetPanel group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void run() {
        int currentMode = mode;
        MinimalWidgetPanel target = group;
        switch (currentMode) {
            case 0:
                target.requestData(false);
                return;
            default:
                target.requestData(false);
                return;
        }
    }
}

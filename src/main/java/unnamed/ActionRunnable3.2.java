package unnamed;

// Runs one of several layout tasks; kind selects which one.
public final class ActionRunnable3 implements Runnable {
    public final int kind;
    public final LauncherLayout layout;

    public ActionRunnable3(LauncherLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LauncherLayout layout = this.layout;
        switch (kind) {
            case 0:
                // Skipped once the layout is destroyed.
                if (!layout.destroyed4) {
                    layout.runAfterLoad(null);
                    return;
                }
                return;
            case 1:
                LauncherLayout.clearCaches(layout);
                return;
            // Hops to the main thread and runs kind 3. Kind 4 does the same through kind 5.
            case 2:
                ThreadUtils.runOnMain(new ActionRunnable3(layout, 3));
                return;
            case 3:
                layout.loadIcons();
                return;
            case 4:
                ThreadUtils.runOnMain(new ActionRunnable3(layout, 5));
                return;
            case 5:
                layout.loadIcons();
                return;
            case 6:
                layout.runAfterLoad(null);
                return;
            case 7:
                layout.onShellReady();
                return;
            case 8:
                // The counter is read on the calling thread and passed along with the main-thread
                // task.
                int counterValue = DeskLayoutUtil.counter.get();
                ThreadUtils.runOnMain(new DeferredTask4(layout, counterValue, 6));
                return;
            default:
                layout.updateTypeface();
                return;
        }
    }
}

package unnamed;

/**
 * kind 0 expects target to be an AppPageLoader; any other kind posts the result unconditionally.
 */
public final class ResultHandler implements ResultCallback7 {
    public final int kind;
    public final Object target;
    public final LauncherItemEntity model;

    public ResultHandler(Object target, LauncherItemEntity model, int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }

    @Override
    public final void onCompleted(ShapedIconDrawable shapedIconDrawable) {
        switch (this.kind) {
            case 0:
                AppPageLoader appPageLoader = (AppPageLoader) this.target;
                // Drops the icon when the data source's current load version no longer matches this
                // loader's offset, so a page that moved on is not updated.
                if (appPageLoader.dataSource.loadRequestId.get() == appPageLoader.offset) {
                    ThreadUtils.runOnMain(new TaskRunnable(21, this, shapedIconDrawable));
                    return;
                }
                return;
            default:
                ThreadUtils.runOnMain(new MultiTaskRunnable2(11, this, shapedIconDrawable));
                return;
        }
    }
}

package unnamed;

/**
 * The glance module's widget listener: once the widget manager has reloaded its widgets, the
 * module's page loads its glance children again, on the main thread (TaskRunnable6 kind 16).
 */
public final class PageMetaHolder implements Task2 {
    public final GlanceModule module;

    public PageMetaHolder(GlanceModule module) {
        this.module = module;
    }

    @Override
    public final void onWidgetsReloaded() {
        ThreadUtils.runOnMain(new TaskRunnable6(16, this));
    }
}

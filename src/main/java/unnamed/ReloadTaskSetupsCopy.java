// ReloadTask's setups-panel load (its SetupsPanel constructor, the KIND_SETUPS_LOAD case and the four colour fields only they used), moved out of it: it loads the saved setups for SetupsPanel, which nothing in this version constructs (MySetupsPanel, built by ProviderFactory3, is the live twin with SetupsLoadTask); the only `new ReloadTask(this, appContext, gen, ...)` of this form is in SetupsPanel (`grep -rn "new ReloadTask(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class ReloadTaskSetupsCopy {
    public static final int KIND_SETUPS_LOAD = -2;

    // Setups load: the colours its cards are drawn with.
    public final int tintColor;
    public final int headerColor;
    public final int subColor;
    public final int fillColor;

    // In the other constructors:
        this.tintColor = this.headerColor = this.subColor = this.fillColor = 0;

    /** Loads the saved setups of a setups panel off the main thread, for load generation gen. */
    public ReloadTask(SetupsPanel panel, Context appContext, int gen, int tintColor, int headerColor, int subColor, int fillColor) {
        this.kind = KIND_SETUPS_LOAD;
        this.owner = panel;
        this.payload = appContext;
        this.extra = null;
        this.slot = gen;
        this.tintColor = tintColor;
        this.headerColor = headerColor;
        this.subColor = subColor;
        this.fillColor = fillColor;
    }

    // In run():
            case KIND_SETUPS_LOAD: {
                SetupsPanel panel = (SetupsPanel) this.owner;
                ArrayList setups = SetupsPanel.loadSetups((Context) this.payload);
                // MultiTaskRunnable2 28 shows the loaded setups on the panel (or drops them once
                // this load is stale).
                ThreadUtils.runOnMain(new MultiTaskRunnable2(28, this, setups));
                return;
            }
}

/*
 * Deferred system bar work for a SystemBarStyler, chosen by kind: 0 sets the status and navigation
 * bar icon appearance, any other kind adds a window flag.
 */
package unnamed;

public final class InsetsTask implements Runnable {
    public final int kind;
    public final SystemBarStyler target;

    public InsetsTask(SystemBarStyler styler, int i) {
        this.kind = i;
        this.target = styler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SystemBarStyler styler = this.target;
        switch (i) {
            case 0:
                WindowInsetsControllerWrapper m = styler.insetsController();
                BaseActivity baseActivity = styler.activity;
                // Uses the workspace's light-bar preference when a workspace exists and gives one,
                // else the styler's default; the same value goes to both bars.
                Boolean lightBars = ((BaseLauncherActivity) baseActivity).getWorkspace() == null ? null : ((BaseLauncherActivity) baseActivity).getWorkspace().getLightBars();
                if (lightBars == null) {
                    lightBars = Boolean.valueOf(styler.defaultLight);
                }
                m.controller.setLightStatusBars(lightBars.booleanValue());
                m.controller.setLightNavigationBars(lightBars.booleanValue());
                return;
            default:
                styler.window.addFlags(1048576);
                return;
        }
    }
}

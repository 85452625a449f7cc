package unnamed;

/**
 * Posted by the studio switch dialog buttons so the dialog finishes after the click's layout pass:
 * kind 0 confirms the switch, kind 1 cancels it.
 */
public final class PanelAction implements Runnable {
    public final StudioSwitchPanel panel;
    public final int kind;

    public PanelAction(StudioSwitchPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        panel.finish(kind == 0);
    }
}

package unnamed;

/**
 * The actions on a shown panel: dismiss it, or refresh it in place (TaskRunnable4 kinds 18, 19).
 */
public final class PanelActions {
    public Panel panel;

    public static void dismiss(PanelActions actions) {
        actions.panel.dismiss();
    }

    public interface Panel {
        void refresh();

        void dismiss();
    }
}

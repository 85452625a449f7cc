package unnamed;

/** Lays the pro-upgrade prompt out again once new insets are in: kind 0 the whole prompt, kind 1 its content. */
public final class PromptRunnable implements Runnable {
    public final ProUpgradePromptView view;
    public final int kind;

    public PromptRunnable(ProUpgradePromptView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.released) return;
        if (kind == 0) {
            view.requestLayout();
        } else if (view.contentLayout != null) {
            view.contentLayout.requestLayout();
        }
    }
}

package unnamed;

/**
 * One step of the search widget's focus retry chain (kind 0): until the keyboard shows, it asks
 * for focus on the input again and lets scheduleFocusRetry post the next step, which stops on a
 * stale token or after 20 attempts.
 */
public final class FocusRetryTask implements Runnable {
    public final SearchBarWidget widget;
    public final int token;
    public final int attempt;
    public final int kind;

    public FocusRetryTask(SearchBarWidget widget, int token, int attempt, int kind) {
        this.widget = widget;
        this.token = token;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchBarWidget w = widget;
        if (w.pendingTask == this) {
            w.pendingTask = null;
        }
        if (!w.isGenerationCurrent(token) || SearchBarWidget.isImeShown(w)) {
            return;
        }
        if (w.dialogOverlay != null) {
            w.dialogOverlay.requestFocus();
        }
        SearchBarWidget.scheduleFocusRetry(w, token, attempt);
    }
}

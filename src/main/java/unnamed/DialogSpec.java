package unnamed;

/**
 * What a confirm dialog shows and does: a title, an optional message, optional initial text for
 * an input field (null when the dialog has no input), the confirm button label, whether the
 * confirm action is destructive (drawn in the warning colour), and what runs on confirm: either
 * a callback that receives the entered text, or a plain action.
 */
public final class DialogSpec {
    public final int titleRes;
    public final String message;
    public final String initialText;
    public final int confirmRes;
    public final boolean destructive;
    /** Gets the entered text on confirm; used when initialText is set. May be null. */
    public final Object textCallback;
    /** Runs on confirm for dialogs without input. May be null. */
    public final Runnable confirmAction;

    public DialogSpec(int titleRes, String message, String initialText, int confirmRes,
            boolean destructive, Object textCallback, Runnable confirmAction) {
        this.titleRes = titleRes;
        this.message = message;
        this.initialText = initialText;
        this.confirmRes = confirmRes;
        this.destructive = destructive;
        this.textCallback = textCallback;
        this.confirmAction = confirmAction;
    }

    /** True when the dialog shows a text field. */
    public boolean hasInput() {
        return initialText != null;
    }
}

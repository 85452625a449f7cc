package unnamed;

/**
 * The content of a notice bubble: its title and message, the texts of its negative and positive
 * buttons with their actions, the action run when it is dismissed, and whether it can be dismissed
 * by tapping outside.
 */
public final class NoticeContent {
    public final String title;
    public final String message;
    public final String negativeText;
    public final String positiveText;
    public final Runnable negativeAction;
    public final Runnable positiveAction;
    public final Runnable dismissAction;
    public final boolean cancelable;

    public NoticeContent(String title, String message, String negativeText, String positiveText,
                         Runnable negativeAction, Runnable positiveAction, Runnable dismissAction, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.negativeAction = negativeAction;
        this.positiveAction = positiveAction;
        this.dismissAction = dismissAction;
        this.cancelable = cancelable;
    }
}

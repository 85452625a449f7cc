package unnamed;

/**
 * Shows the dialogs that a screen builds: the sheets and dialogs handed to it, one at a time.
 */
public final class DialogPresenter implements ResultCallback9 {
    public final ComponentContext context;
    public Object current;

    public DialogPresenter(ComponentContext context) {
        this.context = context;
    }

    public void show(DialogView dialogView) {
        this.current = dialogView;
        dialogView.show();
    }

    @Override
    public void onComplete2(CommonDialog dialog) {
        this.current = dialog;
        dialog.show();
    }
}

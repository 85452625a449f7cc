package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Shows the dialogs that a screen builds over that screen's content view, one at a time.
 */
public final class DialogPresenter implements ResultCallback9 {
    public final ComponentContext context;
    public Object current;

    public DialogPresenter(ComponentContext context) {
        this.context = context;
    }

    public ViewGroup contentView() {
        return ((Activity) this.context).findViewById(android.R.id.content);
    }

    public void show(DialogView dialogView) {
        this.current = dialogView;
        dialogView.showIn(contentView(), false);
    }

    @Override
    public void onComplete2(CommonDialog dialog) {
        this.current = dialog;
        dialog.showIn(contentView(), false);
    }
}

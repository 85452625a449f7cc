package unnamed;

import android.view.View;

/**
 * A settings row that runs an action when clicked, while it is enabled.
 */
public final class ActionRow {
    public final View view;
    public final Runnable action;
    public boolean enabled = true;

    public ActionRow(View view, Runnable action) {
        this.view = view;
        this.action = action;
        view.setOnClickListener(new ClickHandler3(0, this));
    }

    public static void onRowClicked(ActionRow row) {
        if (row.enabled && row.action != null) {
            row.action.run();
        }
    }
}

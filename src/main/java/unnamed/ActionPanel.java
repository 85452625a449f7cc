package unnamed;

import android.view.View;

/**
 * A panel with one action button; clicking it runs the panel's action and, when set, closes the
 * panel afterwards.
 */
public final class ActionPanel {
    public final View button;
    public final Runnable action;
    public Runnable onDone;

    public ActionPanel(View button, Runnable action) {
        this.button = button;
        this.action = action;
        button.setOnClickListener(new ClickHandler3(3, this));
    }

    public void performAction() {
        if (this.action != null) {
            this.action.run();
        }
        if (this.onDone != null) {
            this.onDone.run();
        }
    }
}

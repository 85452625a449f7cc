package unnamed;

import android.view.View;

/**
 * Skip (kind 0) and continue (kind 1) on the first-run "yours" page (draft stage 3): both move the
 * flow on to the home stage (4) through FirstRunView.onCustomizeSelected, which logs the
 * customization with the button as its action.
 */
public final class YoursActionListener implements View.OnClickListener {
    public final FirstRunYoursView view;
    public final FirstRunView host;
    public final int kind;

    public YoursActionListener(FirstRunYoursView view, FirstRunView host, int kind) {
        this.view = view;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        this.host.onCustomizeSelected(4, this.kind == 0 ? "skip" : "continue");
    }
}

/*
 * A click listener that forwards each click to its ActionHandler2 target by calling handle().
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int variant;
    public final ActionHandler2 target;

    public DelegatingClickListener(ActionHandler2 actionHandler2, int i) {
        this.variant = i;
        this.target = actionHandler2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 and every other variant reach the same handle() call, so variant does not
        // change what a click does.
        switch (this.variant) {
            case 0:
                this.target.handle();
                return;
            default:
                this.target.handle();
                return;
        }
    }
}

package unnamed;

import android.view.View;

/**
 * A click listener that runs the given Runnable. The kind tells its users apart; every kind
 * runs the action the same way.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final int kind;
    public final Runnable action;

    public RunnableClickListener(int kind, Runnable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.run();
    }
}

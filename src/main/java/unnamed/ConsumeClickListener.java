package unnamed;

import android.view.View;

/**
 * Takes a click and does nothing with it, so a click on a panel does not reach the overlay below.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    public final int kind;

    public ConsumeClickListener() {
        this(0);
    }

    public ConsumeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}

package unnamed;

import android.view.View;

/**
 * Takes clicks on an overlay so that they do not reach the views below it; it does nothing else.
 */
public final class ConsumingClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Consumed on purpose.
    }
}

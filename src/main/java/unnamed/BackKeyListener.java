/*
 * Dialog key listener that hands a released, non-canceled Back key to handleBack and consumes it.
 * Every other key passes through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final KeyHandlingDialog onBackPressed;

    public BackKeyListener(KeyHandlingDialog onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Acting only on ACTION_UP makes one Back press fire once.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
            this.onBackPressed.handleBack();
            return true;
        }
        return false;
    }
}

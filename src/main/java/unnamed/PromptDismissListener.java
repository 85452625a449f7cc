package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the search suggestions prompt: once the dialog is gone, another prompt may
 * be offered (promptShown on the view model still keeps it from coming back by itself).
 */
public final class PromptDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SearchPromptController.promptShowing = false;
    }
}

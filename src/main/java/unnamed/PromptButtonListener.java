package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of the web suggestions opt-in prompt. Kind 0 (enable) turns suggestions on, closes the
 * prompt and runs the callback so the waiting query gets its suggestions; kind 1 (not now) only
 * closes it. The view model's promptShown stays set either way, so the prompt is not offered
 * again.
 */
public final class PromptButtonListener implements View.OnClickListener {
    public final SearchEngineViewModel viewModel;
    public final Runnable callback;
    public final Dialog dialog;
    public final int kind;

    public PromptButtonListener(SearchEngineViewModel viewModel, Runnable callback, Dialog dialog, int kind) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            viewModel.suggestionsEnabled.setValue(Boolean.TRUE);
            dialog.dismiss();
            callback.run();
        } else {
            dialog.dismiss();
        }
    }
}

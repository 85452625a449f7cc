/*
 * Handles a button in the search suggestions dialog. Action 0 turns suggestions on and reruns the
 * owner's query, and any other action turns them off and clears the web suggestions. Both paths
 * then dismiss the dialog.
 */
package unnamed;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final SearchEngineViewModel state;
    public final LabeledEntry request;
    public final AppAlertDialog dialog;

    public DialogButtonClickListener(SearchEngineViewModel uiStateHolder, LabeledEntry request, AppAlertDialog dialog, int i) {
        this.action = i;
        this.state = uiStateHolder;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DelegatingDialog dialog = this.dialog;
        LabeledEntry request = this.request;
        SearchEngineViewModel state = this.state;
        switch (action) {
            case 0:
                state.suggestionsEnabled.setValue(Boolean.TRUE);
                SearchSuggestionsPanel owner = request.owner;
                String label = request.label;
                int position = request.position;
                // The query is rerun only if the owner still holds this label at this position, so
                // a stale request just saves the setting.
                if (owner.isQueryCurrent(position, label)) {
                    boolean enabled = request.enabled;
                    owner.cancelPendingQuery();
                    // The old pending query is cancelled first, and the new runnable is kept in
                    // pendingRunnable so a later cancel can reach it.
                    ThreadUtils.runOnMain(owner.pendingRunnable = new ActionRunnable14(owner, label, position, enabled, 3));
                }
                dialog.dismiss();
                return;
            default:
                state.suggestionsEnabled.setValue(Boolean.FALSE);
                request.owner.clearWebSuggestions();
                dialog.dismiss();
                return;
        }
    }
}

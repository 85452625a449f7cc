package unnamed;

import android.content.Context;

/**
 * The search panel's step after the contacts permission answer (TaggedCallbackHolder's
 * scheduleInstall), on the main thread. Kind 0: granted with a query typed, so the query runs
 * again with contacts. Kind 1: otherwise, the contacts settings are told the permission state.
 */
public final class ActionResultTask implements Runnable {
    public final TaggedCallbackHolder holder;
    public final int kind;

    public ActionResultTask(TaggedCallbackHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SearchSuggestionsPanel panel = ((HomeActionClickListener) this.holder.target).owner;
        if (this.kind == 0) {
            panel.onQueryChanged(panel.query);
            return;
        }
        ThemeUtils2.updateContactsPermissionState((Context) panel.context);
    }
}

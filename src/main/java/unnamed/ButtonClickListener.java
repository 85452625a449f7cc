/*
 * Handles clicks for two kinds of owner, picked by the constructor used. With a restore-membership
 * dialog, a click only runs the supplied action. With an entry edit row in a desk view, mode 0
 * puts the row back to mode 0 and may ask the launcher layout's request handler for an entry
 * result. Any other mode saves the typed name by starting a task on the desk host and then
 * clearing the pending folder.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class ButtonClickListener implements View.OnClickListener {
    public final EntryEditHolder holder;
    public final DeskView fragment;
    /**
     * Chooses the branch in onClick for the edit-row constructor; once a dialog is set it is never
     * read.
     */
    public final int mode;
    /** The restore-membership dialog's buttons (0 result primary, 1 secondary, 2 loading): run the action. */
    public final RestoreMembershipDialog dialog;
    public final Runnable action;

    public ButtonClickListener(EntryEditHolder holder, DeskView fragment, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.fragment = fragment;
        this.dialog = null;
        this.action = null;
    }

    public ButtonClickListener(RestoreMembershipDialog dialog, Runnable action, int mode) {
        this.mode = mode;
        this.holder = null;
        this.fragment = null;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // A non-null dialog marks the second constructor, so the mode is ignored; a null action
        // makes the click do nothing.
        if (this.dialog != null) {
            if (this.action != null) {
                this.action.run();
            }
            return;
        }
        switch (this.mode) {
            case 0:
                EntryEditHolder holder = this.holder;
                DeskView dv = this.fragment;
                holder.setMode(0);
                long id = holder.entryId;
                DeskHost host = dv.host;
                // The request goes out only while the view's pending entry is still this row's
                // entry, so a click on a stale row just resets its mode.
                if (host != null && dv.pendingEntryId == id) {
                    LauncherLayout layout = ((DeskActionHandler) host).host;
                    if (!layout.destroyed4) {
                        ServiceHost hooks = layout.hostServices;
                        if (hooks != null) {
                            // The incremented generation becomes the callback's token and is taken
                            // before the callback is built, so each request carries a distinct
                            // token within int range.
                            int token = ++layout.generation;
                            layout.sequence++;
                            EntryResultCallback callback = new EntryResultCallback(layout, token, id, 0);
                            EntryRequestHandler handler = ((LauncherServices) hooks).getRequestHandler();
                            // With no request handler, the callback is answered at once with the
                            // result built from code 5, so the caller still gets a reply.
                            if (handler == null) {
                                callback.accept(EntryResult.fromCode(5));
                            } else {
                                handler.request(new EntryRequest(id), callback);
                            }
                        }
                    }
                }
                break;
            default:
                EntryEditHolder holder1 = this.holder;
                DeskView fragment = this.fragment;
                EditText editText = holder1.nameInput;
                String trim = editText.getText().toString().trim();
                // A blank or whitespace-only name saves nothing and leaves the pending state as it
                // was.
                if (!trim.isEmpty()) {
                    // The untrimmed text is compared with the shown name, so an unchanged field
                    // keeps the original name; a name equal to the default is stored as an empty
                    // string.
                    if (editText.getText().toString().equals(holder1.shownName)) {
                        trim = holder1.originalName;
                    } else {
                        if (trim.equals(holder1.defaultName)) {
                            trim = "";
                        }
                    }
                    long pendingId = holder1.entryId;
                    String entryId = holder1.entryKey;
                    // Only a row that still matches the pending entry starts the task, and the
                    // pending folder is cleared even when no host is attached.
                    if (fragment.pendingEntryId == pendingId) {
                        DeskHost host2 = fragment.host;
                        if (host2 != null) {
                            ((DeskActionHandler) host2).startTask(pendingId, trim, entryId);
                        }
                        fragment.clearPendingFolder();
                    }
                    break;
                }
        }
    }
}

package unnamed;

import android.view.View;

import java.util.List;

/**
 * Kind 12: run once every loaded contact is indexed (MultiTaskRunnable2 kind 25's tracker); the
 * contacts go to the page's list and the empty view is hidden.
 */
public final class IndexCallbackTask implements Runnable {
    public final int kind;
    public final Object owner;

    public IndexCallbackTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        MultiTaskRunnable2 task = (MultiTaskRunnable2) owner;
        ContactLoadContext loadContext = (ContactLoadContext) ((LauncherTask) task.target).owner;
        ContactsPage page = (ContactsPage) loadContext.page;
        page.contactList.contacts = (List) task.payload;
        if (page.emptyView != null) {
            page.emptyView.setVisibility(View.GONE);
        }
    }
}

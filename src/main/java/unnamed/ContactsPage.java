package unnamed;

import android.view.View;

/** A page of contacts: its list, and the view shown while it has none. */
public class ContactsPage {
    public final ContactList contactList = new ContactList();
    public View emptyView;

    public static void showEmptyState(ContactsPage page) {
        if (page.emptyView != null) {
            page.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

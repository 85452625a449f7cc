package unnamed;

import java.util.List;

/** A contacts page's list: the contacts shown and the indexer of their sections. */
public final class ContactList {
    public final ContactIndexer indexer = new ContactIndexer();
    public List contacts;
}

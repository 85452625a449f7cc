package unnamed;

/**
 * A contact as a list row. Read from the contacts provider it carries the contact's ids, name,
 * number and photo; in the people picker it wraps a Contact and whether it is chosen.
 */
public final class ContactRow {
    public final long contactId;
    public final String lookupKey;
    public final String displayName;
    public final String phoneNumber;
    public final String normalizedNumber;
    public final String photoUri;
    public final Contact contact;
    public final boolean chosen;

    public ContactRow(long contactId, String lookupKey, String displayName, String phoneNumber, String normalizedNumber,
                      String photoUri) {
        this.contactId = contactId;
        this.lookupKey = lookupKey;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.normalizedNumber = normalizedNumber;
        this.photoUri = photoUri;
        this.contact = null;
        this.chosen = false;
    }

    public ContactRow(Contact contact, boolean chosen) {
        this.contactId = 0L;
        this.lookupKey = contact.lookupKey;
        this.displayName = contact.displayName;
        this.phoneNumber = null;
        this.normalizedNumber = null;
        this.photoUri = contact.photoUri;
        this.contact = contact;
        this.chosen = chosen;
    }
}

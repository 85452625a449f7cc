package unnamed;

/**
 * A contact read from the contacts provider: its lookup uri doubles as its id, the phone number
 * is the name shown when the display name is empty.
 */
public final class ContactItem extends IconInfo {
    public final String id;
    public final String displayName;
    public final String alternateName;

    public ContactItem(String lookupUri, String displayName, String phoneNumber, String photoUri) {
        super(lookupUri, displayName, phoneNumber, photoUri);
        this.id = lookupUri;
        this.displayName = displayName;
        this.alternateName = phoneNumber;
    }
}

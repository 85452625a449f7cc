package unnamed;

import java.util.Objects;

/**
 * A contact read from the contacts provider for the people picker: its lookup key (also its id
 * in the saved selection), display name, photo thumbnail uri (null when it has none) and whether
 * it is starred.
 */
public final class Contact {
    public final String lookupKey;
    public final String displayName;
    public final String photoUri;
    public final boolean starred;

    public Contact(String lookupKey, String displayName, String photoUri, boolean starred) {
        this.lookupKey = lookupKey;
        this.displayName = displayName == null ? "" : displayName;
        this.photoUri = photoUri;
        this.starred = starred;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) o;
        return starred == other.starred
                && Objects.equals(lookupKey, other.lookupKey)
                && Objects.equals(displayName, other.displayName)
                && Objects.equals(photoUri, other.photoUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lookupKey, displayName, photoUri, starred);
    }

    @Override
    public String toString() {
        return "Contact(lookupKey=" + lookupKey + ", displayName=" + displayName + ", photoUri="
                + photoUri + ", starred=" + starred + ")";
    }
}

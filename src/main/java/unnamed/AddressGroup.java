package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Addresses that are the same server, tried together, with their attributes.
 */
public final class AddressGroup {
    public final List addresses;
    public final Attributes attributes;

    public AddressGroup(List addresses, Attributes attributes) {
        this.addresses = Collections.unmodifiableList(addresses);
        this.attributes = attributes;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof AddressGroup && addresses.equals(((AddressGroup) other).addresses)
                && attributes.equals(((AddressGroup) other).attributes);
    }

    @Override
    public final int hashCode() {
        return addresses.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + addresses + "/" + attributes + "]";
    }
}

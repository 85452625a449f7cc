package unnamed;

import java.net.SocketAddress;
import java.util.List;

/**
 * A cursor over the addresses of a list of address groups, group by group.
 */
public final class AddressIndex {
    public List groups;
    public int groupIndex;
    public int addressPosition;

    public AddressIndex(List groups) {
        this.groups = groups;
    }

    public final boolean isValid() {
        return groupIndex < groups.size();
    }

    public final SocketAddress getCurrentAddress() {
        return (SocketAddress) ((AddressGroup) groups.get(groupIndex)).addresses.get(addressPosition);
    }

    public final void increment() {
        AddressGroup group = (AddressGroup) groups.get(groupIndex);
        addressPosition++;
        if (addressPosition >= group.addresses.size()) {
            groupIndex++;
            addressPosition = 0;
        }
    }

    public final void reset() {
        groupIndex = 0;
        addressPosition = 0;
    }

    /**
     * Moves to the address if any group has it; false leaves the cursor where it was.
     */
    public final boolean seekTo(SocketAddress address) {
        for (int i = 0; i < groups.size(); i++) {
            int position = ((AddressGroup) groups.get(i)).addresses.indexOf(address);
            if (position != -1) {
                groupIndex = i;
                addressPosition = position;
                return true;
            }
        }
        return false;
    }

    public final void updateGroups(List newGroups) {
        groups = newGroups;
        reset();
    }
}

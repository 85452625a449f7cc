/*
 * Map key that pairs an AdPlacement with a list. Two keys are equal when they hold the same
 * placement instance and equal lists.
 */
package unnamed;

import java.util.List;

public final class GroupKey {
    public final AdPlacement key;
    public final List items;

    public GroupKey(AdPlacement adPlacement, List list) {
        this.key = adPlacement;
        this.items = list;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof GroupKey)) {
                return false;
            }
            GroupKey groupKey = (GroupKey) o;
            // The placement is compared by reference and the lists by equals. A null key or null
            // items throws here and in hashCode.
            if (this.key != groupKey.key || !this.items.equals(groupKey.items)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is key hash times 31 plus list hash, so equal keys always hash alike.
        return this.items.hashCode() + (this.key.hashCode() * 31);
    }
}

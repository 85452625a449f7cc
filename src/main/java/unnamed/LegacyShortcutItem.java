package unnamed;

import android.text.TextUtils;

/**
 * A shortcut saved by an older version: its item id, the icon resource it holds and the owner
 * key that its resource rows carry. Two records match when they name the same item and owner.
 */
public final class LegacyShortcutItem {
    public final long id;
    public final long resourceId;
    public final String ownerKey;

    public LegacyShortcutItem(long id, long resourceId, String ownerKey) {
        this.id = id;
        this.resourceId = resourceId;
        this.ownerKey = ownerKey;
    }

    public String getOwnerKey() {
        return ownerKey;
    }

    public boolean matches(LegacyShortcutItem other) {
        return other != null && id == other.id && TextUtils.equals(ownerKey, other.ownerKey);
    }
}

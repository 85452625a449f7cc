package unnamed;

import android.content.ComponentName;

/**
 * A shortcut read from a backup: whom it belongs to, how it launches and its icon, either as
 * checked icon bytes or as a stored icon resource.
 */
public final class ShortcutInfo {
    public ComponentName component;
    public String shortcutId;
    public String label;
    public long userHint;
    public long version;
    public String intentUri;
    public int intentFlags;
    public String intentExtras;
    public byte[] iconBytes;
    public ResourceEntity iconResource;
}

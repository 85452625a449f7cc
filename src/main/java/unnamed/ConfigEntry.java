package unnamed;

import java.util.List;

/**
 * Plain mutable holder. Unset fields keep Java's defaults of false, 0 and null.
 */
public final class ConfigEntry {
    public boolean enabled;
    public String name;
    public int count;
    public ResourceVersion type;
    public List items;
    public long timestamp;
    public int flags;
    public String value;
    /** The retro menu's right-hand header label (RetroView), none when null. */
    public String subtitle;
    /** Refreshed when the package's config is updated (SystemEventReceiver mode 0). */
    public Refreshable listener;
}

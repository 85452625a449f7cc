package unnamed;

import java.util.List;

/**
 * One installed icon pack as stored in the icon_packs table: the pack's package and activity,
 * its name, whether it is on, its rank, how many icons it has and matches, and the background,
 * mask and overlay it applies.
 */
public final class IconPackEntity {
    public String pkgName;
    public String activityName;
    public String name;
    public long version;
    public boolean enabled;
    public int priority;
    public int allCount;
    public int matchedCount;
    public long appliedBackground;
    public List backgrounds;
    public long mask;
    public long overlay;
    /**
     * When the pack was last applied.
     */
    public long timestamp;
}

package unnamed;

/**
 * One configured ad unit of a placement: its slot name, the ad unit id, how many minutes it
 * rests after a no-fill (-1 when unset), and whether it is on. The slot name also serves as the
 * unit's key and id, and the ad unit id as its value.
 */
public final class AdSlot {
    public final String slot;
    public final String adUnitId;
    public final int code;
    public final boolean enabled;
    public String variant = "";
    public String adFormat = "";
    public String adSource = "";

    public AdSlot(String slot, int noFillCooldownMinutes, String adUnitId, boolean enabled) {
        this.slot = slot;
        this.adUnitId = adUnitId;
        this.code = noFillCooldownMinutes;
        this.enabled = enabled;
    }

    public AdSlot(String name, String unitId) {
        this(name, -1, unitId, true);
    }
}

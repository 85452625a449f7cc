package unnamed;

/**
 * One ad unit: the feature key it serves, its ad unit id, and the slot it is shown in.
 */
public final class AdUnitInfo {
    public final String key;
    public final String unitId;
    public final String slot;

    public AdUnitInfo(String key, String unitId, String slot) {
        this.key = key;
        this.unitId = unitId;
        this.slot = slot;
    }

    @Override
    public String toString() {
        return key + ":" + unitId;
    }
}

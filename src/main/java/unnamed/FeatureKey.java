package unnamed;

/**
 * The rewarded features' built-in ad slot policies (ProFeature's entitlements hand them to
 * RewardedAccessManager). None lists a slot of its own: the slots come from the ads config's
 * rewarded scene of the same key (applyRemoteConfig).
 */
public final class FeatureKey {
    public static final SlotPolicy HIDE_PAGES = SlotPolicy.DEFAULT;
    public static final SlotPolicy PRIVATE_PAGES = SlotPolicy.DEFAULT;
    public static final SlotPolicy UNLOCK_ANIMATION = SlotPolicy.DEFAULT;
    public static final SlotPolicy CLOUD_FONTS = SlotPolicy.DEFAULT;
    public static final SlotPolicy HOLO_PRO = SlotPolicy.DEFAULT;
    public static final SlotPolicy CLI_PRO = SlotPolicy.DEFAULT;
    public static final SlotPolicy EDIT_CUSTOMIZE_STYLE = SlotPolicy.DEFAULT;
    public static final SlotPolicy DOCK_MAGNIFY = SlotPolicy.DEFAULT;
    public static final SlotPolicy METRO_PRO = SlotPolicy.DEFAULT;

    private FeatureKey() {
    }

    /**
     * The enabled ad units of the config's scene for the ad unit's key, in order (slot name as
     * tag, ad unit id as label, no-fill cooldown as level); the given policy when the scene is
     * missing, off or has none.
     */
    public static SlotPolicy applyRemoteConfig(RewardedFeature adUnit, SlotPolicy fallback, DnaAdsConfig config) {
        GridLayoutState scene = config == null ? null : config.getScene(adUnit.id);
        if (scene == null || !scene.enabled) {
            return fallback;
        }
        java.util.ArrayList<TaggedValue2> slots = new java.util.ArrayList<>();
        for (Object item : scene.slots) {
            AdSlot unit = (AdSlot) item;
            if (unit != null && unit.enabled) {
                slots.add(new TaggedValue2(unit.code, unit.slot, unit.adUnitId));
            }
        }
        return slots.isEmpty() ? fallback : new SlotPolicy(slots.toArray(new TaggedValue2[0]));
    }
}

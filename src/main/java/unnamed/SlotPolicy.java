package unnamed;

import java.util.Collection;

/**
 * Stand-in for the rewarded-ad slot configuration (ads are not rebuilt). A policy lists its ad
 * slots in the order they are tried (each a TaggedValue2: the slot name as tag, the ad unit id as
 * label); pickSlot gives the first slot whose ad unit was not requested yet. The default policy
 * has no slot, so no rewarded ad is ever requested and the caller takes its "all failed" path.
 */
public final class SlotPolicy {
    public static final SlotPolicy DEFAULT = new SlotPolicy(new TaggedValue2[0]);

    public final TaggedValue2[] slots;

    public SlotPolicy(TaggedValue2[] slots) {
        this.slots = slots;
    }

    public static SlotPolicy defaultPolicy() {
        return DEFAULT;
    }

    /** The next slot to request for the ad unit, or null when every slot was requested. */
    public TaggedValue2 pickSlot(RewardedFeature adUnit, long now, Collection requestedAdUnitIds) {
        for (TaggedValue2 slot : slots) {
            if (requestedAdUnitIds == null || !requestedAdUnitIds.contains(slot.label)) {
                return slot;
            }
        }
        return null;
    }
}

/*
 * Immutable pairing of a native ad slot with the integer index it was given at construction.
 */
package unnamed;

import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

public final class AdSlotEntry {
    public final DnaNativeAdSlot adSlot;
    public final int slotIndex;

    public AdSlotEntry(int i, DnaNativeAdSlot dnaNativeAdSlot) {
        this.slotIndex = i;
        this.adSlot = dnaNativeAdSlot;
    }
}

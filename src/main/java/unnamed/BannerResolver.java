/*
 * Returns the first entry in the page-management banner placement list whose slot and variant both
 * equal the given unit's, or null when none matches.
 */
package unnamed;

import java.util.List;

public final class BannerResolver implements BannerSource {

    public static final BannerResolver INSTANCE = new BannerResolver();

    public static AdSlot findBanner(AdSlot adUnit) {
        for (AdSlot next : (List<AdSlot>) AdPlacement.PAGE_MANAGEMENT_BANNER.getValue()) {
            if (next.slot.equals(adUnit.slot) && next.variant.equals(adUnit.variant)) {
                return next;
            }
        }
        return null;
    }

}

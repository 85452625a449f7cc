package unnamed;

import java.util.List;

/**
 * A no-fill is remembered per placement, slot, ad unit and keyword list.
 */
public final class AdCacheKey {
    public final Object placement;
    public final Object slot;
    public final Object adUnitId;
    public final List keywords;

    public AdCacheKey(Object placement, Object slot, Object adUnitId, List keywords) {
        this.placement = placement;
        this.slot = slot;
        this.adUnitId = adUnitId;
        this.keywords = keywords;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdCacheKey)) {
            return false;
        }
        AdCacheKey other = (AdCacheKey) o;
        return java.util.Objects.equals(placement, other.placement) && java.util.Objects.equals(slot, other.slot)
                && java.util.Objects.equals(adUnitId, other.adUnitId) && java.util.Objects.equals(keywords, other.keywords);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(placement, slot, adUnitId, keywords);
    }
}

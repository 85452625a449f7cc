package unnamed;

import java.util.List;

/**
 * Native ads are cached per placement and keyword list.
 */
public final class AdUnitKey {
    public final AdPlacement placement;
    public final List keywords;

    public AdUnitKey(AdPlacement placement, List keywords) {
        this.placement = placement;
        this.keywords = keywords;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdUnitKey)) {
            return false;
        }
        AdUnitKey other = (AdUnitKey) o;
        return placement == other.placement && keywords.equals(other.keywords);
    }

    @Override
    public int hashCode() {
        return placement.hashCode() * 31 + keywords.hashCode();
    }
}

package unnamed;

import java.util.List;

/**
 * The desk's app recommendations: the picked apps in recency order, and the whole ranked list
 * they were picked from (which still holds hidden packages).
 */
public final class RecommendationResult {
    public final List selected;
    public final List ranked;

    public RecommendationResult(List selected, List ranked) {
        this.selected = selected;
        this.ranked = ranked;
    }
}

package unnamed;

/**
 * Stand-in for the ads SDK's component graph (dramerex.x80): no ad network is reached, and every
 * banner load made through it reports that no ad is available.
 */
public interface AdsComponent {
    AdsComponent INSTANCE = dramerex.x80.GRAPH;
}

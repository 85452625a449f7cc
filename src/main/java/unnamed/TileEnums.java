package unnamed;

/**
 * Values the metro tiles take from their enum codes.
 */
public final class TileEnums {
    private TileEnums() {
    }

    /**
     * How long a tile's content transition runs, in ms: a flip (1) takes 960, every other
     * transition half of that, the time the tile's other content changes (a spotlight) take.
     */
    public static long transitionDuration(int transition) {
        return transition == 1 ? 960L : 480L;
    }
}

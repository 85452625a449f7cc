package unnamed;

public final class RecycledHolder {
    public static final RecyclePool pool = new RecyclePool(20);
    public GuidePosition primary;
    public GuidePosition secondary;
    public int index;

    /**
     * Reuses a pooled holder when one is available. Its fields keep their old values, so callers
     * should set all three.
     */
    public static RecycledHolder obtain() {
        RecycledHolder holder = (RecycledHolder) pool.acquire();
        return holder == null ? new RecycledHolder() : holder;
    }
}

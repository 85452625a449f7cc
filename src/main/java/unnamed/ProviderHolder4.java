package unnamed;

public abstract class ProviderHolder4 {
    public static final Cache cache = new Cache(16);
    /**
     * volatile so a replaced provider is seen by every thread.
     */
    public static volatile ViewComponent provider = ProviderHolder4.cache;
}

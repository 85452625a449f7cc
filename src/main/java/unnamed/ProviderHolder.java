/*
 * Single shared instance that supplies a MeasurementAudienceFlags held in a LazyHolder2, and
 * records the item shown by the newest reload. warmUp reads the value without using it; get
 * returns that same value. showEmpty clears the recorded item and showItem sets it.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider2 {
    public static final ProviderHolder INSTANCE;
    public final LazyHolder2 provider;
    /** The newest reload's generation and the item it shows (null while empty). */
    public int currentGeneration;
    public LauncherAppItem pendingItem;

    static {
        ProviderHolder providerHolder = new ProviderHolder();
        INSTANCE = providerHolder;
    }

    public ProviderHolder() {
        provider = new LazyHolder2(new MeasurementAudienceFlags());
    }

    public static void warmUp() {
        MeasurementAudienceFlags flags = (MeasurementAudienceFlags) INSTANCE.provider.value;
    }

    @Override
    public final Object get() {
        return (MeasurementAudienceFlags) provider.value;
    }

    public static void showEmpty(ProviderHolder holder) {
        holder.pendingItem = null;
    }

    public void showItem(LauncherAppItem item) {
        pendingItem = item;
    }
}

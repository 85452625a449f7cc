package unnamed;

/**
 * CONFIG and TOKEN_FLAG share one slot, so both read through the same LoadRequest. The flag
 * defaults to an empty string.
 */
public abstract class ServerTokenHolder {
    public static final TaggedSupplier CONFIG;
    public static final AnalyticsEvent TOKEN_FLAG;
    public static volatile String cachedToken;

    static {
        FlagSource builder = FlagSource.INSTANCE;
        int versionCode = ClientLibrary.versionCode;
        FlagSet defaults = FlagSet.DEFAULT;
        LoadRequest request = new LoadRequest(builder, true, defaults);
        ProviderSlot slot = new ProviderSlot();
        slot.delegate = request;
        CONFIG = new TaggedSupplier(20, slot);
        TOKEN_FLAG = new AnalyticsEvent("__phenotype_server_token", slot, "");
        cachedToken = null;
    }

    public static String getToken() {
        return (String) TOKEN_FLAG.get();
    }
}

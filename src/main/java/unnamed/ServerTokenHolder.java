package unnamed;

/**
 * CONFIG and TOKEN_FLAG share one slot, so both read through the same LoadRequest. The flag
 * defaults to an empty string.
 */
public abstract class ServerTokenHolder {
    public static final FlagFactory CONFIG;
    public static final AnalyticsEvent TOKEN_FLAG;
    public static volatile String cachedToken;

    static {
        int versionCode = ProtoConstants.versionCode;
        FlagSet defaults = FlagSet.DEFAULT;
        // The flag service is a stand-in (FlagFactory): the slot holds only the default flag set.
        LazyCacheProvider slot = new LazyCacheProvider();
        slot.value = defaults;
        CONFIG = new FlagFactory(slot);
        TOKEN_FLAG = new AnalyticsEvent("__phenotype_server_token", slot, "");
        cachedToken = null;
    }

    public static String getToken() {
        return (String) TOKEN_FLAG.get();
    }
}

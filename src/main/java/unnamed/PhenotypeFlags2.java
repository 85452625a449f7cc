/*
 * The static initializer builds one flag configuration and shares it between a ServiceWrapper and
 * a cached string flag named __phenotype_server_token, which has an empty default. getServerToken
 * reads that flag.
 */
package unnamed;

public abstract class PhenotypeFlags2 {

    public static final ServiceWrapper flagStore;
    public static final CachedStringField serverTokenFlag;
    public static volatile String serverToken;

    static {
        MeasurementFunction function = MeasurementFunction.INSTANCE;
        FlagOptions opts = new FlagOptions(function, true, ExecutionParam.DEFAULT);
        SignatureVerifier config = new SignatureVerifier();
        config.options = opts;

        flagStore = new ServiceWrapper(7, config);
        serverTokenFlag = new CachedStringField("__phenotype_server_token", config, "");
        serverToken = null;
    }

    public static String getServerToken() {
        return (String) serverTokenFlag.get();
    }
}

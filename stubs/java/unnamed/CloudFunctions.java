package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the callable cloud functions client (PageManager.callFunction). The backend it
 * calls (the entitlement verification server) cannot be had here, so every call fails with
 * UNAVAILABLE, which the launcher treats as "not verified". There is no signed-in user, instance
 * id or app check token to send.
 */
public final class CloudFunctions {
    /** The security provider step the calls wait for; there is none to install, so it is done. */
    public static final TaskCompleter providerReady = new TaskCompleter();
    public static final HashMap instances = new HashMap();

    static {
        providerReady.setResult(null);
    }

    public final String region;
    /** Runs the call steps off the main thread. */
    public final Executor executor = ThreadUtils.cachedPool;

    public CloudFunctions(String region) {
        this.region = region;
    }

    /** One client per region, made on first use. */
    public static CloudFunctions forRegion(String region) {
        synchronized (instances) {
            CloudFunctions functions = (CloudFunctions) instances.get(region);
            if (functions == null) {
                functions = new CloudFunctions(region);
                instances.put(region, functions);
            }
            return functions;
        }
    }

    /** The tokens sent with a call: none here. */
    public AuthTokens getContext(VersionSupplier options) {
        return new AuthTokens(null, null, null);
    }

    /** Calls function name with data; the backend is unreachable, so this always fails. */
    public Map call(String name, Map data, AuthTokens context, VersionSupplier options) throws FunctionCallException {
        throw new FunctionCallException("The entitlement backend is not available", StatusCodes.Code.UNAVAILABLE, null);
    }
}

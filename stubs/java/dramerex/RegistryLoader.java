package dramerex;

/**
 * Stand-in for the ad SDK's extension registry loader; only its class name is used, to name the
 * logger a failed registry load is reported to. The ads SDK is not rebuilt.
 */
public final class RegistryLoader {
    private RegistryLoader() {
    }
}

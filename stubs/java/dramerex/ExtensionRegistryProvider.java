package dramerex;

/**
 * Stand-in for the ad SDK's protobuf extension registry type (IconEditHelper.findExtensionRegistry
 * looks for generated registries of it; none exist here, so the lookup finds none). No member is
 * used. The ads SDK is not rebuilt.
 */
public final class ExtensionRegistryProvider {
    private ExtensionRegistryProvider() {
    }
}

// IconLabelUtils.selectLoadBalancer, moved out of it: a copy of gRPC's ServiceConfigUtil.selectLbPolicyFromList (grpc-core is served: io.grpc.internal.ServiceConfigUtil does this job over its own LbConfig/LoadBalancerRegistry types); it calls ProviderRegistry.findProvider and a ProviderConfig(LoadBalancerProvider, ...) form the tree lacks. Nothing calls selectLoadBalancer, so it stays out of the build (left-out.txt).
package unnamed;

final class IconLabelUtilsGrpcCopy {
    /**
     * Chooses the first policy in order that lbRegistry has a provider for. Names skipped before
     * it are logged at FINEST.
     */
    public static ConfigOrError selectLoadBalancer(List<PolicySelection> serviceConfigs, ProviderRegistry lbRegistry) {
        ArrayList<String> policiesTried = new ArrayList();
        for (PolicySelection selection : serviceConfigs) {
            String policy = selection.policyName;
            LoadBalancerProvider provider = lbRegistry.findProvider(policy);
            if (provider == null) {
                policiesTried.add(policy);
            } else {
                if (!policiesTried.isEmpty()) {
                    Logger.getLogger(IconLabelUtils.class.getName()).log(Level.FINEST,
                            "{0} specified by Service Config are not available", policiesTried);
                }
                ConfigOrError configOrError = provider.parseLoadBalancingConfig(selection.rawConfigValue);
                // A parse error from the chosen provider is returned as it is. Later policies are
                // not tried after an error.
                if (configOrError.error != null) {
                    return configOrError;
                }
                ProviderConfig providerConfig = new ProviderConfig(provider,
                        configOrError.config);
                return ConfigOrError.fromConfig(providerConfig);
            }
        }
        // Reached only when no listed policy has a provider, including when serviceConfigs is
        // empty.
        return ConfigOrError.fromError(StatusCodes.UNAVAILABLE.withDescription("None of "
                + policiesTried + " specified by Service Config are available."));
    }
}

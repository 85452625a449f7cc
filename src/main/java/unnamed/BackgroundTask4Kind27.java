// Case 27 of BackgroundTask4.run with its applyResolvedAddresses, moved out of it: a copy of grpc-core ManagedChannelImpl's private NameResolverListener result step (service-config selection, load-balancer provider choice and resolution retry scheduling), reading the channel's private state through the tree's ChannelImpl/ResolverListener/RetryScheduler copies; nothing builds kind 27 (ResolverListener only posts kind 26 for errors), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask4Kind27 {
            case 27:{
                this.applyResolvedAddresses();
                return;
            }


    private void applyResolvedAddresses() {
        AttributeKey selectorKey = ConfigSelector.KEY;
        ResolverListener resultPublisher = (ResolverListener) this.target;
        ChannelImpl channel = resultPublisher.channel;
        // Results from a resolver that is no longer the channel's are dropped entirely.
        if (channel.nameResolver != resultPublisher.resolver) {
            return;
        }
        Object[] logArgs = new Object[2];
        ResolutionResult resolution = (ResolutionResult) this.payload;
        List addresses = resolution.addresses;
        logArgs[0] = addresses;
        ChannelLogger channelLogger = channel.channelLogger;
        logArgs[1] = resolution.attributes;
        channelLogger.logFormatted("Resolved address: {0}, config={1}", logArgs, 1);
        ChannelImpl resolvedChannel = ((ResolverListener) this.target).channel;
        // The level 2 resolved message is logged only on a change into state 2, not on every
        // result.
        if (resolvedChannel.lastResolutionState != 2) {
            resolvedChannel.channelLogger.logFormatted("Address resolved: {0}", new Object[]{addresses}, 2);
            ((ResolverListener) this.target).channel.lastResolutionState = 2;
        }
        ResolutionResult result = (ResolutionResult) this.payload;
        ConfigOrError serviceConfig = result.serviceConfig;
        Attributes attributes = result.attributes;

        AttributeKey listenerKey = RetryingResolver.RESULT_LISTENER_KEY;
        ResolutionListener listener = (ResolutionListener) attributes.data.get(listenerKey);
        ConfigSelector selector = (ConfigSelector) ((ResolutionResult) this.payload).attributes.data.get(selectorKey);

        Object rawConfig;
        ServiceConfig configValue;
        if (serviceConfig != null && (rawConfig = serviceConfig.config) != null) {
            configValue = (ServiceConfig) rawConfig;
        } else {
            configValue = null;
        }
        StatusCodes configError = (serviceConfig == null) ? null : serviceConfig.error;

        ChannelImpl chanObj = ((ResolverListener) this.target).channel;

        // With service config lookup off, any resolver config and selector are discarded. The
        // empty config and its default selector are used instead.
        if (!chanObj.lookUpServiceConfig) {
            if (configValue != null) {
                chanObj.channelLogger.log(2, "Service config from name resolver discarded by channel settings");
            }
            ChannelImpl outer = ((ResolverListener) this.target).channel;
            configValue = ChannelImpl.EMPTY_SERVICE_CONFIG;
            if (selector != null) {
                outer.channelLogger.log(2, "Config selector from name resolver discarded by channel settings");
            }
            ((ResolverListener) this.target).channel.configSelectingChannel.updateConfigSelector(configValue.getDefaultConfigSelector());
        } else {

            // Try to use config if returned from name resolver
            // Otherwise, try to use the default config if available
            if (configValue != null) {
                ConfigSelectingChannel selectingChannel = chanObj.configSelectingChannel;
                // A selector from the resolver attributes takes priority over the method configs
                // in the service config.
                if (selector != null) {
                    selectingChannel.updateConfigSelector(selector);
                    if (configValue.getDefaultConfigSelector() != null) {
                        ((ResolverListener) this.target).channel.channelLogger.log(1, "Method configs in service config will be discarded due to presence ofconfig-selector");
                    }
                } else {
                    selectingChannel.updateConfigSelector(configValue.getDefaultConfigSelector());
                }
            } else if (configError != null) {
                // An invalid config before any config was applied is treated as a resolution
                // error. Once a config has been applied, the last one stays in use.
                if (!chanObj.serviceConfigUpdated) {
                    chanObj.channelLogger.log(2, "Fallback to error due to invalid first service config without default config");
                    ((ResolverListener) this.target).handleError(serviceConfig.error);
                    if (listener != null) {
                        boolean succeeded = serviceConfig.error.isOk();
                        RetryingResolver resolver = listener.resolver;
                        RetryScheduler scheduler = resolver.retryScheduler;
                        // An OK status runs the scheduler's dispatch task now on the sync context;
                        // any other status schedules a retry through the resolver.
                        if (succeeded) {
                            SyncContext syncContext = scheduler.syncContext;
                            syncContext.throwIfNotInThisContext();
                            syncContext.execute(new DispatchRunnable(8, scheduler));
                            return;
                        }
                        scheduler.schedule(new DeferredRunnable(8, resolver));
                        return;
                    }
                    return;
                }
                configValue = chanObj.lastServiceConfig;
            } else {
                configValue = ChannelImpl.EMPTY_SERVICE_CONFIG;
                chanObj.configSelectingChannel.updateConfigSelector(null);
            }
            // The config and retry throttle are replaced only when the config differs from the
            // last one.
            if (!configValue.equals(((ResolverListener) this.target).channel.lastServiceConfig)) {
                ((ResolverListener) this.target).channel.channelLogger.logFormatted("Service config changed{0}", new Object[]{configValue == ChannelImpl.EMPTY_SERVICE_CONFIG ? " to empty" : ""}, 2);
                ChannelImpl updated = ((ResolverListener) this.target).channel;
                updated.lastServiceConfig = configValue;
                updated.retryState.throttle = configValue.retryThrottling;
            }
            try {
                ((ResolverListener) this.target).channel.serviceConfigUpdated = true;
            } catch (RuntimeException ex) {
                ChannelImpl.LOGGER.log(Level.WARNING,
                        "[" + ((ResolverListener) this.target).channel.logId + "] Unexpected exception from parsing service config", ex);
            }
        }
        Attributes resolvedAttributes = ((ResolutionResult) this.payload).attributes;
        ResolverListener publisher = (ResolverListener) this.target;
        // Addresses go to the load balancer only while this publisher's helper is still the
        // channel's current one.
        if (publisher.helper == publisher.channel.lbHelper) {
            resolvedAttributes.getClass();
            MultiBuilder attrBuilder = new MultiBuilder(15, resolvedAttributes);
            // the config selector is consumed by the channel and not passed on to the load balancer
            if (resolvedAttributes.data.containsKey(selectorKey)) {
                IdentityHashMap identityHashMap = new IdentityHashMap(((Attributes) attrBuilder.base).data);
                identityHashMap.remove(selectorKey);
                attrBuilder.base = new Attributes(identityHashMap);
            }
            IdentityHashMap newData = (IdentityHashMap) attrBuilder.newData;
            if (newData != null) {
                newData.remove(selectorKey);
            }
            Map healthConfig = configValue.healthCheckingConfig;
            if (healthConfig != null) {
                attrBuilder.set(LoadBalancer.HEALTH_CHECK_CONFIG_KEY, healthConfig);
                attrBuilder.build();
            }
            Attributes newAttributes = attrBuilder.build();
            AutoLoadBalancer manager = ((ResolverListener) this.target).helper.autoBalancer;
            Attributes emptyAttributes = Attributes.EMPTY;
            Object lbConfigObj = configValue.loadBalancingConfig;
            ResolvedAddresses resolvedAddresses = new ResolvedAddresses(addresses, newAttributes, lbConfigObj);
            LbHelper owner = (LbHelper) manager.helper;
            PolicySelection selection = (PolicySelection) resolvedAddresses.loadBalancingConfig;
            StatusCodes acceptStatus;
            accepted: {
                // No policy was chosen in the config, so the default policy is looked up by name
                // in the registry.
                if (selection == null) {
                    LoadBalancerProvider resolvedProvider;
                    try {
                        AppLibraryAdapter2 configObj = (AppLibraryAdapter2) manager.defaultPolicy;
                        String policyName = (String) configObj.secondary;
                        resolvedProvider = ((LoadBalancerRegistry) configObj.primary).getProvider(policyName);
                        if (resolvedProvider == null) {
                            throw new PolicyException("Trying to load '" + policyName + "' because using default policy, but it's unavailable");
                        }
                    } catch (PolicyException ex2) {
                        // The default policy is unavailable. The channel fails with INTERNAL, the
                        // balancer is replaced by a no-op one, and an OK status is recorded so the
                        // resolver is not asked to retry.
                        StatusCodes error = StatusCodes.INTERNAL.withDescription(ex2.getMessage());
                        owner.updateBalancingState(ClientRequest.TRANSIENT_FAILURE, new ErrorPicker(error));
                        ((LoadBalancer) manager.delegate).shutdown();
                        manager.delegateProvider = null;
                        manager.delegate = new NoopBalancer();
                        acceptStatus = StatusCodes.OK;
                        break accepted;
                    }
                    selection = new PolicySelection(resolvedProvider, null);
                }
                Object policyConfig = selection.config;
                LoadBalancerProvider provider = selection.provider;
                // A new balancer is created only when the policy name changes. The channel shows
                // CONNECTING and the old balancer is shut down before the new one is built.
                if ((LoadBalancerProvider) manager.delegateProvider == null || !provider.getPolicyName().equals(((LoadBalancerProvider) manager.delegateProvider).getPolicyName())) {
                    owner.updateBalancingState(ClientRequest.CONNECTING, new PendingPicker(0));
                    ((LoadBalancer) manager.delegate).shutdown();
                    manager.delegateProvider = provider;
                    Object[] names = new Object[2];
                    LoadBalancer previous = (LoadBalancer) manager.delegate;
                    manager.delegate = provider.newLoadBalancer(owner);
                    ChannelLogger helperLogger = owner.channel.channelLogger;
                    // The old balancer is used after shutdown only for its class name in the log.
                    names[0] = previous.getClass().getSimpleName();
                    names[1] = ((LoadBalancer) manager.delegate).getClass().getSimpleName();
                    helperLogger.logFormatted("Load balancer changed from {0} to {1}", names, 2);
                }
                if (policyConfig != null) {
                    owner.channel.channelLogger.logFormatted("Load-balancing config: {0}", new Object[]{policyConfig}, 1);
                }
                LoadBalancer policyWrapper = (LoadBalancer) manager.delegate;
                List addressList = resolvedAddresses.addresses;
                Attributes addressAttributes = resolvedAddresses.attributes;
                acceptStatus = policyWrapper.acceptResolvedAddresses(new ResolvedAddresses(addressList, addressAttributes, policyConfig));
            }

            // The resolver listener is told whether the balancer accepted the addresses, which
            // decides between dispatching now and scheduling a retry.
            if (listener != null) {
                boolean okay = acceptStatus.isOk();
                RetryingResolver resolver = listener.resolver;
                RetryScheduler scheduler = resolver.retryScheduler;
                if (okay) {
                    SyncContext syncContext = scheduler.syncContext;
                    syncContext.throwIfNotInThisContext();
                    syncContext.execute(new DispatchRunnable(8, scheduler));
                } else {
                    scheduler.schedule(new DeferredRunnable(8, resolver));
                }
            }
        }

    }
}

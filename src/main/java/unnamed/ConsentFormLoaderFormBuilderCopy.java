// ConsentFormLoader.loadForm's form build, moved out of it (with the method's first line as it stood: `FormResources formResources = (FormResources) this.resources.get();`, now `Object formResources = this.resources.get();`): a copy of the consent SDK's internal form builder (FormResources/FormComponent/FormConfig/FormController and the SDK's Dagger-style providers: not served, no twin). Nothing ever sets ConsentFormLoader.resources (`grep -rn "resources.set" src`), so loadForm always logs and returns before this part; it stays out of the build (left-out.txt). The consent SDK is a stand-in here; no consent form is ever shown.
package unnamed;

final class ConsentFormLoaderFormBuilderCopy {
        FormResources formResources = (FormResources) this.resources.get();
        FormComponent formComponent = (FormComponent) ((MultiCallback) this.delegate.createProvider()).target;
        ValueHolder6 appHolder = (ValueHolder6) formComponent.appHolder;
        // This one provider is shared by the container holder, the typed holder and the form
        // provider.
        CachedProvider provider = CachedProvider.of(new TaggedDelegate2(19, appHolder));
        ValueHolder6 resourcesHolder = new ValueHolder6(formResources);
        ServiceBridge serviceBridge = new ServiceBridge();
        ValueHolder6 appHolder2 = (ValueHolder6) formComponent.appHolder;
        CachedProvider requestProvider = (CachedProvider) formComponent.requestProvider;
        FormConfig config = (FormConfig) formComponent.config;
        CachedProvider executorProvider = (CachedProvider) formComponent.executorProvider;
        ContainerHolder containerHolder = new ContainerHolder(appHolder2, provider, requestProvider, config, serviceBridge, executorProvider, 19, false);
        TypedHolder typedHolder = new TypedHolder(29, provider, containerHolder);
        CachedProvider infoProvider = (CachedProvider) formComponent.infoProvider;
        CachedProvider handlerProvider = (CachedProvider) formComponent.handlerProvider;
        CachedProvider formProvider = CachedProvider.of(new TaskContext(appHolder2, infoProvider, provider, executorProvider, resourcesHolder, typedHolder, handlerProvider));
        // The bridge may only be bound once
        if (((CachedProvider) serviceBridge.target) == null) {
            serviceBridge.target = formProvider;
            FormController formController = (FormController) serviceBridge.getValue();
            // The controller is flagged preloaded before being posted, and it is posted together
            // with false and 24.
            formController.preloaded = true;
            MainThreadUtils.mainHandler.post(new DispatchTask7(this, formController, false, 24));
            return;
        }
        // An already bound bridge is reported through illegalState and no form is posted.
        AppLogger.illegalState();
}

/*
 * Builds and preloads a consent form from previously stored form resources. loadForm reads the
 * resources reference and takes the form component from the delegate's provider. From that
 * component's holders and providers it wires a form provider and binds it into a fresh
 * ServiceBridge. The resulting controller is marked preloaded and handed to the main thread
 * together with this loader. The resources reference must be set before loadForm is called;
 * otherwise loadForm only logs an error.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final TaggedDelegate2 delegate;
    public final Executor executor;
    /**
     * Filled from outside this class; a null value makes loadForm log and return without building
     * anything.
     */
    public final AtomicReference resources = new AtomicReference();
    public final AtomicReference cachedForm = new AtomicReference();
    /** The activity-scoped component (a TaggedHolder carrying it first) a form is built with. */
    public final AtomicReference componentProvider = new AtomicReference();

    public ConsentFormLoader(TaggedDelegate2 taggedDelegate, Executor executor) {
        this.delegate = taggedDelegate;
        this.executor = executor;
    }

    public final void loadForm() {
        FormResources formResources = (FormResources) this.resources.get();
        if (formResources == null) {
            Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            return;
        }
        // The delegate's provider is a MultiCallback whose target is the FormComponent supplying
        // every holder and provider used below.
        FormComponent formComponent = (FormComponent) ((MultiCallback) this.delegate.createProvider()).target;
        ValueHolder6 appHolder = (ValueHolder6) formComponent.appHolder;
        // This cached provider wraps the app holder through TaggedDelegate2 mode 19 and is shared
        // by the container holder, the typed holder and the form provider.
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
            // Reading the bridge's value resolves the form provider just bound, yielding the
            // FormController.
            FormController formController = (FormController) serviceBridge.getValue();
            formController.preloaded = true;
            // Delivery is posted to the main handler so DispatchTask7 mode 24 runs on the main
            // thread with this loader and the controller.
            MainThreadUtils.mainHandler.post(new DispatchTask7(this, formController, false, 24));
            return;
        }
        // Reached only when the bridge already had a target; illegalState is reported instead of
        // building a form.
        AppLogger.illegalState();
    }
}

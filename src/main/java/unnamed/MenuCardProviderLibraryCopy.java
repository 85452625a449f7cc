// MenuCardProvider's library copies, moved out of it: createAdapter(TaggedHolder) is Glide's resource model-loader factory step (Integer/AssetFileDescriptor ResourceLoader factories through the tree's ContextModelLoader/IntContextModelLoader, which do not exist), and get() the Phenotype client provider (PhenotypeService wrapped in the obfuscated ft7 with Clocks/ClientCallbacks/Dispatchers2 defaults), Google libraries that no served jar holds in this form. Nothing registers a MenuCardProvider as a Glide factory or asks it for a Phenotype client: it is built as the battery preview binder (type 0), CollapsingHeaderBridge's provider (2) and the popup menu card builder (4); ValueProvider2's callers (MultiDelegate.writeBitmap) read Glide resources. So they stay out of the build (left-out.txt). MenuCardProvider lost the interfaces only these methods implemented (AdapterFactory, ValueProvider2); the first line of its class read:
// public final class MenuCardProvider implements AdapterFactory, DataLoader, ResourceLoader, ResourceProvider, ValueProvider2, ClockLayoutBinder {
package unnamed;

final class MenuCardProviderLibraryCopy {
    @Override
    public ModelLoader createAdapter(TaggedHolder components) {
        // Type 1 loads through this provider, and type 3 uses IntContextModelLoader with 1. Any
        // other type looks up the registered Integer-to-AssetFileDescriptor loaders.
        switch (this.type) {
            default: {
                return new ContextModelLoader(this.context, components.buildLoader(Integer.class, AssetFileDescriptor.class));
            }
            case 1: {
                return new ContextModelLoader(this.context, this);
            }
            case 3:
                return new IntContextModelLoader(this.context, 1);
        }
    }

    @Override
    public Object get() {
        TimeSource timeSource = Clocks.DEFAULT;
        BackoffPolicy backoffPolicy = ClientCallbacks.INSTANCE;
        Context context = this.context;
        MultiDelegate delegate = Dispatchers2.DEFAULT;
        // Each call builds a new service and wrapper. Nothing is cached.
        PhenotypeService phenotypeService = new PhenotypeService(context, delegate, timeSource, backoffPolicy);
        return new ft7(phenotypeService);
    }
}

// MenuCardProvider.createAdapter(TaggedHolder), moved out of it: a second copy of Glide's resource model-loader factories (served, target/aar/classes.jar: com.bumptech.glide.load.model.ResourceUriLoader.newAssetFileDescriptorFactory's build (ContextModelLoader(context, buildLoader(Integer, AssetFileDescriptor)) = ResourceUriLoader) and DirectResourceLoader's factories (the loader over a ResourceOpener, which MenuCardProvider's type-1 role copies)) through the tree's absent ContextModelLoader/IntContextModelLoader; it stays out of the build (left-out.txt). MenuCardProvider lost the interface only this method implemented (AdapterFactory); the first line of its class read:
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
}

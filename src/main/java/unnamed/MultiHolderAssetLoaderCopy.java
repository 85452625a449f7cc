// MultiHolder's createLoader, moved out of it: a copy of Glide's ResourceLoader asset-file-descriptor factory build() (wraps the Uri -> AssetFileDescriptor loader over the Resources payload); no interface of MultiHolder declares it, nothing calls it (`grep -rn "\\.createLoader(" src`: only AsyncIconView's own static and ActionHandlerHost's RequestContext form), no MultiHolder is built with a Resources payload, and the served glide jar registers its own ResourceLoader, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiHolderAssetLoaderCopy {
    @Override
    public ModelLoader createLoader(TaggedHolder factory) {
        // For this role `delegate` must be a Resources. The factory supplies the Uri to
        // AssetFileDescriptor loader that gets wrapped.
        return new AssetUriLoader((Resources) delegate, factory.buildLoader(Uri.class, AssetFileDescriptor.class));
    }
}

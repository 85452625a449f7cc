// AbstractBackend.build(TaggedHolder), moved out of it: a copy of a Glide model-loader factory build step (ModelDataLoaderFactory(2) over a StreamOpener store, a name the tree lacks); as with SwitchDelegateAssetLoaderCopy, nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory) and nothing casts to UriLoaderFactory, so it stays out of the build (left-out.txt). AbstractBackend lost the UriLoaderFactory interface only this method implemented; the first line of its class read:
// public abstract class AbstractBackend implements UriLoaderFactory, ComponentHost {
package unnamed;

final class AbstractBackendGlideLoaderCopy {
    @Override
    public ResourceDecoder2 build(TaggedHolder dispatcher) {
        return new ModelDataLoaderFactory(2, (StreamOpener) backingStore);
    }
}

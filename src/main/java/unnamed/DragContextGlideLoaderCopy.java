// DragContext.build(TaggedHolder), moved out of it: a copy of Glide's QMediaStoreUriLoader.Factory build step (a MediaStoreUriLoaderFactory over the File and Uri loaders; Glide's own loader is in the served jar); as with SwitchDelegateAssetLoaderCopy, nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory) and nothing casts a DragContext to UriLoaderFactory, so it stays out of the build (left-out.txt). DragContext lost the UriLoaderFactory interface only this method implemented; its class line read: `public abstract class DragContext implements UriLoaderFactory {`
package unnamed;

final class DragContextGlideLoaderCopy {
    @Override
    public ResourceDecoder2 build(TaggedHolder dispatcher) {
        return new MediaStoreUriLoaderFactory((Context)this.contextHolder, dispatcher.buildLoader(File.class, (Class)this.stateHolder), dispatcher.buildLoader(Uri.class, (Class)this.stateHolder), (Class)this.stateHolder);
    }

}

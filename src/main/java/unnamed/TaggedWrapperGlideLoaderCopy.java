// TaggedWrapper.build(TaggedHolder), moved out of it: a copy of Glide's HttpGlideUrlLoader.Factory build step, returning HttpGlideUrlLoader (the tree's whole-file copy of Glide's loader, left out: the served glide jar holds the real one, which AppUtils3 registers); as with AbstractBackendGlideLoaderCopy, nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory) and nothing casts a TaggedWrapper to UriLoaderFactory, so it stays out of the build (left-out.txt). TaggedWrapper lost the UriLoaderFactory interface only this method implemented; the first line of its class read:
// public final class TaggedWrapper implements androidx.core.view.OnApplyWindowInsetsListener, RegistrySupplier, ActivityOptions2, ItemCallback2, ResultCallback3, TaskCallback2, Supplier0, Callback2, PreviewScaleListener, DownloadListener, FontStateListener, DatabaseListener, DatabaseReadyCallback, UriLoaderFactory, PostLoadCallback, PageManagementListener, ResponseConverter2, ResultsCallback, Reader, ViewProvider,
package unnamed;

final class TaggedWrapperGlideLoaderCopy {
    @Override
    public ResourceDecoder2 build(TaggedHolder dispatcher) {
        return new HttpGlideUrlLoader((ActionHandler) this.payload);
    }
}

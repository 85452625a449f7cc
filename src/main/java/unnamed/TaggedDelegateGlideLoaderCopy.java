// TaggedDelegate.build(TaggedHolder), moved out of it: a copy of a Glide ModelLoaderFactory build step (CachedLoader over a LoaderModelCache, Glide's ModelCache, as the moved AppBridge/SwitchDelegate/TaggedWrapper loader copies); Glide is served, no TaggedDelegate is built with a LoaderModelCache delegate and nothing registers one as a UriLoaderFactory (UriLoaderFactory dropped from the implements list; the class line is quoted in TaggedDelegateUnbuiltRoles), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedDelegateGlideLoaderCopy {
    @Override
    public ResourceDecoder2 build(TaggedHolder context) {
        return new CachedLoader(1, (LoaderModelCache) delegate);
    }

}

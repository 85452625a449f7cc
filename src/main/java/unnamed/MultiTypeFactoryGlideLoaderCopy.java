// A method of MultiTypeFactory, moved out of it: a copy of Glide's ModelLoaderFactory.build for its resource/byte loaders (Glide ResourceLoader.StreamFactory and ByteArrayLoader factories), building the tree's copies of those loaders; nothing calls newFetcher and no interface declares it (its @Override was an error), no MultiTypeFactory of type 4 or 6 is built, and the served Glide registers its own factories, so it stays out of the build (left-out.txt).
final class MultiTypeFactoryGlideLoaderCopy {
    /**
     * Type 4 hands this factory itself to the fetcher as its resource source, and type 6 uses a
     * byte fetcher. Other types look up the registered Integer-to-InputStream loaders.
     */
    @Override
    public final ModelLoader newFetcher(TaggedHolder multiFactory) {
        switch (type) {
            case 4:
                return new StreamFetcher(context, this);
            case 6:
                return new ByteFetcher(context, 2);
            default:
                return new StreamFetcher(context, multiFactory.buildLoader(Integer.class, InputStream.class));
        }
    }
}

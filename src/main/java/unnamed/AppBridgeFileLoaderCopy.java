// AppBridge.build(TaggedHolder), getStreamType(), closeStream(Object) and openStream(File), moved out of it: a copy of Glide's FileLoader stream factory and file opener (build returns the loader over the opener; the other three are the opener's steps, @Override of no interface here; Glide is not served). As with BillingNavigatorGlideLoaderCopy, nothing builds a TypeConverterEntry (the only holder of a UriLoaderFactory) and nothing calls the three opener methods, so it stays out of the build (left-out.txt). AppBridge lost the UriLoaderFactory interface only build implemented; its original class line is quoted in AppBridgeGifBytesCopy.java.
final class AppBridgeFileLoaderCopy implements UriLoaderFactory {
    @Override
    public ModelLoader build(TaggedHolder taggedHolder) {
        return new PageLoader(0, new PageManager(5));
    }

    @Override
    public Class getStreamType() {
        return InputStream.class;
    }

    @Override
    public void closeStream(Object obj) throws IOException {
        ((InputStream)obj).close();
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

}

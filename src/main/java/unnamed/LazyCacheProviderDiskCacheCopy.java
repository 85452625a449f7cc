// A method of LazyCacheProvider, moved out of it: a copy of Glide Engine's LazyDiskCacheProvider (the lazily built "image_manager_disk_cache" DiskLruCache factory, 250 MiB), reading the fields of its DiskLruCacheFactory copy; only the tree's copies of Glide's engine (LoadContext.diskCacheProvider in SourceLoadGenerator/CachedSourceGenerator) call it and nothing builds a LoadContext, so it stays out of the build (left-out.txt); the served Glide keeps its own.
final class LazyCacheProviderDiskCacheCopy {
    /**
     * Falls back to ModeDispatcher when there is no cache directory or the directory can't be
     * created.
     */
    public KeyFileStore getDiskCache() {
        if (((KeyFileStore) this.value) == null) {
            synchronized (this) {
                if (((KeyFileStore) this.value) == null) {
                    File cacheDir = ((MenuCardProvider) ((CollapsingHeaderBridge) this.source).cardProvider).context.getCacheDir();
                    File cacheFile = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
                    DiskCacheFactory factory = (cacheFile == null || !(cacheFile.isDirectory() || cacheFile.mkdirs())) ? null : new DiskCacheFactory();
                    if (factory != null) {
                        factory.keyStrategy = new DynamicHolder(11);
                        factory.directory = cacheFile;
                        // 262144000 bytes is 250 × 1024 × 1024, which is 250 MiB.
                        factory.maxSize = 262144000L;
                        factory.writeStrategy = new TaggedHolder3(24);
                    }
                    this.value = factory;
                }
                if (((KeyFileStore) this.value) == null) {
                    this.value = new ModeDispatcher(13);
                }
            }
        }
        return (KeyFileStore) this.value;
    }
}

package unnamed;

/** The app library's loader: the app cache it fills, its bridge and progress source, and whether a load finished. */
public final class DragHandle {
    public final AppCache cache;
    public final CachedResourceValue cached;
    public final AppBridge bridge;
    public final Object progressSource;
    public final MutableValue loadedState = new MutableValue(Boolean.FALSE);

    public DragHandle(AppCache cache, CachedResourceValue cached, AppBridge bridge, Object progressSource) {
        this.cache = cache;
        this.cached = cached;
        this.bridge = bridge;
        this.progressSource = progressSource;
    }
}

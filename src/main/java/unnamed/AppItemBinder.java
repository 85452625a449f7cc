package unnamed;

/** Binds one app entry into a grid slot; the callback hears when the bound app is ready. */
public interface AppItemBinder {
    void bind(AppItem item, TaggedCallback callback);
}

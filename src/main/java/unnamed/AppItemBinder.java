package unnamed;

/** Binds an app item into its grid cell, then tells the callback. */
public interface AppItemBinder {
    void bind(AppItem item, TaggedCallback callback);
}

package unnamed;

/**
 * A role that HoloGridController, TaggedWrapper2, DynamicHolder, MultiTypeHolder and
 * MultiTypeHolder2 list among their supertypes. They share no member; fc7 tells one that the
 * hidden-app snapshot is loaded, and MenuPopWindow hands one on for an app's shortcut menu, so it
 * has one no-op default. (The multi-kind callbacks built as new LoadCallback(...) and the image
 * loader's decode callback use the name for other things.)
 */
public interface LoadCallback {
    default void onLoaded() {
    }
}

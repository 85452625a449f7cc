package page;

/**
 * Told of page state changes that the OS fans out to its listeners (OsCore.addPageStateListener):
 * the multi-window page shown or hidden. A listener with nothing to do for it keeps the default.
 */
public interface PageStateListener {

    default void onMultiWindowPageVisibleChanged(boolean visible) {
    }
}

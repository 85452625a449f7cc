package workspace;

/**
 * A page of the home or folder workspace (ScreenLayout, FolderScreenLayout), renumbered by the
 * workspace (ScrollerLayout) when a page before it is added or removed. setIndex is the page's
 * own (BaseContainer's); the two pages name the renumbering differently.
 */
public interface ScreenChild {
    void setIndex(int index);

    /** The page's new place among the workspace's children. */
    default void onScreenIndexRefresh(int index) {
        setIndex(index);
    }

    default void setScreenIndex(int index) {
        setIndex(index);
    }
}

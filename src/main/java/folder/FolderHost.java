package folder;

/**
 * Marks the views that open over a home style as global views (folders, bottom pop panels, menus,
 * the search bar, the notification pop-up): BaseOs keeps every such child it holds, in the order
 * they were added, to find the topmost one and close it on back.
 */
public interface FolderHost {
    /** Attached again to the host after a detach: re-register and lay out again (nothing by default). */
    default void detachAndRefresh() {
    }
}

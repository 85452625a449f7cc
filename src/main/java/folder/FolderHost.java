package folder;

/**
 * Marks the views that open over a home style as global views (folders, bottom pop panels, menus,
 * the search bar, the notification pop-up): BaseOs keeps every such child it holds, in the order
 * they were added, to find the topmost one and close it on back. No member is called on it.
 */
public interface FolderHost {
}

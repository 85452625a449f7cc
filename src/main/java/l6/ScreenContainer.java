package l6;

/**
 * Marks the item views placed on a page's grid (apps, folders, widgets): the page and workspace
 * hit tests (BaseContainer.findChildAtPoint, ScrollerLayout.findViewAt) return only such children.
 */
public interface ScreenContainer {
}

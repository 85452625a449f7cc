package host;

/**
 * A view of the classic home screen that scrolls its pages (BaseScroller and its subclasses
 * PageScroller and SmartDock). Nothing in the tree reaches a scroller through this type, so no
 * member is declared; BaseScroller's own scroll position and range methods serve its callers.
 */
public interface ScrollHost {
}

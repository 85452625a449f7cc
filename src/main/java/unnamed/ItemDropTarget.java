package unnamed;

/**
 * Marks a view that takes dropped launcher items (a page's drop target, the glance module).
 * Nothing calls a member through it: the drag code reaches them as PageContainer2.
 */
public interface ItemDropTarget {
}

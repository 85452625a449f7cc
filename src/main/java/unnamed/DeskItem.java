package unnamed;

/**
 * An item a desk view shows through a FrameRenderer, which the renderer is bound to (a page of
 * entries, for the retro renderer).
 */
public interface DeskItem {
}

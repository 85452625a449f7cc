package unnamed;

/**
 * A host that tells the bounds of its area (getBounds); SwipeTouchHandler takes one as its
 * bounds source.
 */
public interface Host2 extends BoundsProvider {
}

package unnamed;

/**
 * Told the header offset of a CollapsingHeaderLayout; the layout reaches its owner through an
 * OffsetReceiver.
 */
public interface OffsetListener {
}

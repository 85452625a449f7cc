package unnamed;

/**
 * OffsetListener that hands each new header offset of a CollapsingHeaderLayout to its owner.
 */
public final class OffsetReceiver implements OffsetListener {
    public final MultiCallback owner;

    public OffsetReceiver(MultiCallback owner) {
        this.owner = owner;
    }
}

package unnamed;

/**
 * A grid whose queued items are placed one at a time as space becomes free.
 */
public final class PendingPlacement extends GridOwner {
    public PendingPlacement(GridLayoutHelper gridHelper) {
        super(gridHelper);
    }
}

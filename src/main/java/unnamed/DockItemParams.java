/*
 * Immutable holder of four constructor values whose getters return them unchanged: getMaxItemCount
 * returns tint, getLayoutHelper returns source and getHolder returns holder.
 */
package unnamed;

public final class DockItemParams extends BaseHolderActivity {

    public final KeyParameters source;

    public final ClickCallback viewFactory;

    public final ByteString4 holder;

    /**
     * May be null; getMaxItemCount passes it on as it is.
     */
    public final Integer tint;

    public DockItemParams(KeyParameters source, ClickCallback viewFactory, ByteString4 holder, Integer tint) {
        this.source = source;
        this.viewFactory = viewFactory;
        this.holder = holder;
        this.tint = tint;
    }

    @Override
    public final Integer getMaxItemCount() {
        return tint;
    }

    @Override
    public final KeyParameters getLayoutHelper() {
        return source;
    }

    @Override
    public final ByteString4 getHolder() {
        return holder;
    }
}

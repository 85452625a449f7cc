/*
 * Immutable holder that returns the constructor's StateOwner as the layout helper, its ByteString4
 * as the holder and its Integer as the max item count.
 */
package unnamed;

public final class ResultState extends BaseHolderActivity {
    public final StateOwner owner;
    public final ClickCallback settings;
    public final ByteString4 source;
    public final Integer position;

    /**
     * The gravity argument is what getMaxItemCount returns, null included.
     */
    public ResultState(StateOwner ownerRef, ClickCallback settingsRef, ByteString4 valueRef, Integer gravity) {
        this.owner = ownerRef;
        this.settings = settingsRef;
        this.source = valueRef;
        this.position = gravity;
    }

    @Override
    public final Integer getMaxItemCount() {
        return this.position;
    }

    @Override
    public final StateLayout getLayoutHelper() {
        return this.owner;
    }

    @Override
    public final ByteString4 getHolder() {
        return this.source;
    }
}

/*
 * Copies four values from a WindowInsetsAdjuster at construction: its height offset, header view,
 * margin offset and host, the last two cast to their request types.
 */
package unnamed;

public final class RenderRequest {
    public final int id;
    public final RowFactory source;
    public final int flags;
    public final FlaggedValue writer;

    public RenderRequest(WindowInsetsAdjuster dataHolder) {
        this.id = dataHolder.heightOffset;
        this.source = (RowFactory) dataHolder.headerView;
        this.flags = dataHolder.marginOffset;
        this.writer = (FlaggedValue) dataHolder.host;
    }
}

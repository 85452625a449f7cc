/*
 * Adapts SwipeDragCallback's write hooks onto a ListTarget: each header, item-range and footer
 * call wraps the SqliteDbConnection in a new PrepareStatementFactory for the delegate. writeRange
 * behaves like writeItems, and writeFooter also keeps the writer in the delegate's footerState.
 */
package unnamed;

public final class ForwardingCallback extends SwipeDragCallback {

    public final ListTarget delegate;

    public ForwardingCallback(ListTarget bridge, int optimalSize) {
        super(optimalSize);
        this.delegate = bridge;
    }

    @Override
    public final void writeHeader(SqliteDbConnection writer) {
        // A new wrapper is made for each call; none is cached.
        PrepareStatementFactory wrapper = new PrepareStatementFactory(writer);
        delegate.writeHeaderTo(wrapper);
    }

    @Override
    public final void writeRange(SqliteDbConnection writer, int start, int end) {
        writeItems(writer, start, end);
    }

    @Override
    public final void writeFooter(SqliteDbConnection writer) {
        PrepareStatementFactory wrapper = new PrepareStatementFactory(writer);
        delegate.writeFooterTo(wrapper);

        // Keep the writer for later incremental updates
        delegate.footerState = writer;
    }

    @Override
    public final void writeItems(SqliteDbConnection writer, int start, int end) {
        PrepareStatementFactory wrapper = new PrepareStatementFactory(writer);
        delegate.writeItemsTo(wrapper, start, end);
    }

}

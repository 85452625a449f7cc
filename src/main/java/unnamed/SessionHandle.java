/*
 * Adapts a database connection, held as a holder's delegate, to a suspendable resource. close
 * closes the connection, and runSuspend passes a statement-backed block to the given operation
 * along with the continuation.
 */
package unnamed;

import java.io.IOException;

public final class SessionHandle implements CoroutineResource {
    public final MultiHolder holder;

    public SessionHandle(MultiHolder multiHolder) {
        this.holder = multiHolder;
    }

    @Override
    public final void close() throws IOException {
        ((DatabaseConnection) this.holder.delegate).close();
    }

    @Override
    public final Object runSuspend(boolean flag, FoldOperation foldOperation, ContinuationBase continuationBase) {
        DatabaseConnection connection = (DatabaseConnection) this.holder.delegate;
        connection.getClass();
        return foldOperation.invoke(new SuspendBlock3(new PrepareStatementFactory(connection.getStatement())), continuationBase);
    }
}

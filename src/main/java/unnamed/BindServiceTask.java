/*
 * Under the coordinator's lock, registers a connection completer, attaches a completion listener
 * to its task, counts the connection and notifies the coordinator of the bind request. The first
 * completer goes to TaskRunnable3, and execute() does the registration.
 */
package unnamed;

import java.util.Objects;

public final class BindServiceTask extends TaskRunnable3 {
    public final TaskCompleter connection;
    public final BindRequest binder;
    public final TokenCoordinator manager;

    public BindServiceTask(TokenCoordinator tokenCoordinator, TaskCompleter appSetIdCallback, TaskCompleter appSetIdCallback2, BindRequest bindRequest) {
        super(appSetIdCallback);
        this.connection = appSetIdCallback2;
        this.binder = bindRequest;
        Objects.requireNonNull(tokenCoordinator);
        this.manager = tokenCoordinator;
    }

    @Override
    public final void execute() {
        TokenCoordinator tokenCoordinator = this.manager;
        // Holding the lock keeps the list add, the listener attachment, the count and notifyBound
        // together as one step relative to other holders of the lock.
        synchronized (tokenCoordinator.lock) {
            TaskCompleter appSetIdCallback = this.connection;
            tokenCoordinator.connections.add(appSetIdCallback);
            appSetIdCallback.task.addOnCompleteListener(new CompletionListener(tokenCoordinator, appSetIdCallback, false, 13));
            // getAndIncrement returns the old count, so the warning is logged for every connection
            // after the first, and binding still goes ahead.
            if (tokenCoordinator.connectionCount.getAndIncrement() > 0) {
                tokenCoordinator.logger.warn("Already connected to the service.");
            }
            TokenCoordinator.notifyBound(tokenCoordinator, this.binder);
        }
    }
}

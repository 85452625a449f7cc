/*
 * A ServiceTask that, while holding the connector's lock, registers its completer as pending and
 * attaches a completion listener built from the connector and that completer. It then counts one
 * more connection and calls ServiceConnector.connect with the pending call.
 */
package unnamed;

public final class ConnectTask extends ServiceTask {
    public final TaskCompleter completer;
    public final PendingCall call;
    public final ServiceConnector connector;

    /**
     * teacher goes to the ServiceTask base; taskCompletionSource is the completer this task
     * registers.
     */
    public ConnectTask(ServiceConnector serviceConnector, TaskCompleter teacher, TaskCompleter taskCompletionSource, PendingCall pendingCall) {
        super(teacher);
        this.completer = taskCompletionSource;
        this.call = pendingCall;
        this.connector = serviceConnector;
    }

    @Override // unnamed.ServiceTask
    public final void execute() {
        synchronized (this.connector.lock) {
            ServiceConnector serviceConnector = this.connector;
            TaskCompleter teacher = this.completer;
            serviceConnector.pendingCompleters.add(teacher);
            teacher.task.addOnCompleteListener(new TaskListener(4, serviceConnector, teacher));
            // getAndIncrement returns the old count, so any value above zero only logs; connect is
            // still called either way.
            if (this.connector.connectionCount.getAndIncrement() > 0) {
                this.connector.logger.log("Already connected to the service.");
            }
            ServiceConnector.connect(this.connector, this.call);
        }
    }
}

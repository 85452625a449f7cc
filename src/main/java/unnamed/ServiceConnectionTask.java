/*
 * Runnable that completes a service connection for a ConnectionHolder. Under the holder's lock it
 * clears the connecting flag. Unless the client is already connected, it logs, installs the
 * binder, restarts the idle timer and flushes queued tasks. Mode 0 uses the info log. Any other
 * mode also null-checks the binder, logs through a different logger, and afterwards shuts down and
 * drops the client's executor.
 */
package unnamed;

public final class ServiceConnectionTask implements Runnable {
    public final int mode;
    public final ServiceBinder binder;
    public final ConnectionHolder holder;

    public ServiceConnectionTask(ConnectionHolder holder, ServiceBinder binder, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ConnectionHolder connectionHolder = this.holder;
                // Holding the holder's lock makes the flag reset and the client setup one step for
                // any thread that locks the same holder.
                synchronized (connectionHolder) {
                    connectionHolder.connecting = false;
                    ServiceClient client = connectionHolder.client;
                    // An already-connected client only has its flag cleared, and this binder is
                    // not used.
                    if (!client.isConnected()) {
                        LogService logger = ((ComponentContext2) client.owner).logger;
                        ComponentContext2.checkInitialized(logger);
                        logger.info.log("Connected to service");
                        ServiceBinder serviceBinder = this.binder;
                        // prepareConnection runs before service is assigned. The idle timer
                        // restarts and queued tasks flush only after the new binder is set.
                        client.prepareConnection();
                        client.service = serviceBinder;
                        client.restartIdleTimer();
                        client.flushPendingTasks();
                    }
                }
                return;
            }
            default: {
                ConnectionHolder connectionHolder = this.holder;
                synchronized (connectionHolder) {
                    connectionHolder.connecting = false;
                    ServiceClient client = connectionHolder.client;
                    if (!client.isConnected()) {
                        LogService logger = ((ComponentContext2) client.owner).logger;
                        ComponentContext2.checkInitialized(logger);
                        logger.logger.log("Connected to remote service");
                        ServiceBinder serviceBinder = this.binder;
                        client.prepareConnection();
                        AppUtils3.checkNotNull(serviceBinder);
                        client.service = serviceBinder;
                        client.restartIdleTimer();
                        client.flushPendingTasks();
                    }
                }
                // Runs outside the lock, and runs even when the client was already connected.
                ServiceClient remoteClient = this.holder.client;
                if (remoteClient.executor != null) {
                    // shutdownNow stops the executor's running and queued work. The field is then
                    // nulled so this block runs only once per executor.
                    remoteClient.executor.shutdownNow();
                    remoteClient.executor = null;
                }
                return;
            }
        }
    }
}

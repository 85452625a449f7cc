/*
 * Scheduled task whose run action depends on the tag given at construction. Tag 0 disconnects the
 * owning client if it is still connected, and any other tag only logs a warning about tasks queued
 * for a long time.
 */
package unnamed;

public final class InactivityTask extends ScheduledTask {
    public final int kind;
    public final ServiceClient owner;

    public InactivityTask(ServiceClient client, ComponentContext2 context, int tag) {
        super(context);
        kind = tag;
        owner = client;
    }

    @Override
    public final void onRun() {
        int tag = kind;
        ServiceClient client = owner;
        switch (tag) {
            case 0:
                // The worker-thread check runs before the connection is examined or closed.
                client.checkOnWorkerThread();
                if (client.isConnected()) {
                    LogService logger = ((ComponentContext2) client.context).logger;
                    ComponentContext2.checkInitialized(logger);
                    logger.debug.log("Inactivity, disconnecting from the service");
                    client.disconnect();
                }
                break;
            default:
                LogService logger2 = ((ComponentContext2) client.context).logger;
                ComponentContext2.checkInitialized(logger2);
                logger2.warnings.log("Tasks have been queued for a long time");
                break;
        }
    }
}

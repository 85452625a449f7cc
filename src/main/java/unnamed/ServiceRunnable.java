package unnamed;

import android.os.RemoteException;

/**
 * A call run on the measurement service, by kind. Kind 8 asks the service for the app instance id
 * and always answers the callback with it (null when not connected or when the call fails).
 */
public final class ServiceRunnable implements Runnable {
    public final UploadSession client;
    public final UserPropertyRecord config;
    public final IResultCallback callback;
    public final int kind;

    public ServiceRunnable(UploadSession client, UserPropertyRecord config, IResultCallback callback, int kind) {
        this.client = client;
        this.config = config;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                UploadSession client = this.client;
                ComponentContext2 context = (ComponentContext2) client.appContext;
                String appInstanceId = null;
                try {
                    RemoteService service = client.remoteService;
                    if (service == null) {
                        ComponentContext2.checkInitialized(context.logService);
                        context.logService.error.log("Failed to get app instance id");
                        return;
                    }
                    appInstanceId = service.getAppInstanceId(this.config);
                    client.onServiceCalled();
                } catch (RemoteException e) {
                    ComponentContext2.checkInitialized(context.logService);
                    context.logService.error.logValue(e, "Failed to get app instance id");
                } finally {
                    ComponentContext2.checkInitialized(context.dispatcher);
                    context.dispatcher.deliverAppInstanceId(appInstanceId, this.callback);
                }
                return;
            }
        }
    }
}

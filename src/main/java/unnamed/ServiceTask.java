/*
 * Runs one of two measurement-service operations on the AppMeasurementDynamiteService, chosen by
 * opId, and answers through callback.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable{
    public final int opId;
    public final IResultCallback callback;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService service, IResultCallback callback, int opId){
        this.opId = opId;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        AppMeasurementDynamiteService service;
        int opId = this.opId;

        switch (opId) {
            // opId 0 requires the worker thread and an initialized upload session. It then builds
            // a user property record with false and runs a ServiceRunnable with tag 8 that carries
            // the callback.
            case 0: {
                service = this.service;
                UploadSession client = service.a.getUploadSession();
                IResultCallback callback = this.callback;
                client.checkOnWorkerThread();
                client.checkInitialized();
                UserPropertyRecord config = client.createUserPropertyRecord(false);
                client.runOnService(new ServiceRunnable(client, config, callback, 8));
                break;
            }
            default: {
                service = this.service;
                MeasurementUtils utils = service.a.utils;
                ComponentContext2.checkInitialized(utils);

                ComponentContext2 scion = service.a;
                // Any other opId reports true only when enabled is Boolean true; null or false
                // report false.
                boolean flag = false;
                if (scion.enabled != null && scion.enabled.booleanValue()) {
                    flag = true;
                }

                utils.returnBoolean(this.callback, flag);
                break;
            }
        }
    }
}

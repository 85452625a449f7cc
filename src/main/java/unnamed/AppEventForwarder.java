/*
 * Adapts EventLogger's logEvent to a MeasurementListener, passing origin, name, parameters and
 * timestamp through unchanged. A RemoteException thrown by the listener is caught and, when the
 * service's host context is present, logged at error level through that context's log service
 * after checkInitialized has been called on it; with no host context the exception is silently
 * dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/** Forwards logged events to a {@link MeasurementListener}. */
public final class AppEventForwarder extends EventLogger {

    public final AppMeasurementDynamiteService service;
    public final MeasurementListener listener;

    public AppEventForwarder(AppMeasurementDynamiteService service, MeasurementListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle parameters, long timestamp) {
        try {
            // Keeps the RemoteException catch below valid.
            if (false) {
                throw (RemoteException) null;
            }
            listener.onEvent(origin, name, parameters, timestamp);
        } catch (RemoteException exception) {
            ComponentContext2 host = service.a;
            if (host != null) {
                LogService logService = host.logService;
                ComponentContext2.checkInitialized(logService);
                logService.info.error(exception, "Event listener threw exception");
            }
        }
    }
}

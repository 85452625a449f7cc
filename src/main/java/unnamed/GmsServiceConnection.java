/*
 * Binder connection callbacks that install or clear a service broker on a ServiceBrokerClient,
 * under the client's service lock, and then notify the client for the connection id given at
 * construction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final ServiceBrokerClient client;
    public final int clientId;

    public GmsServiceConnection(ServiceBrokerClient client, int i) {
        this.client = client;
        this.clientId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceBrokerClient client = this.client;
        // A null binder counts as a failed bind with code 16, and no broker is set.
        if (iBinder == null) {
            client.handleBindFailure(16);
            return;
        }
        synchronized (client.getServiceLock()) {
            // queryLocalInterface returns an in-process implementation when one exists. If that is
            // a ServiceBroker it is used directly, and otherwise the binder is wrapped in a
            // ServiceBrokerProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            client.setServiceBroker((queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBroker)) ? new ServiceBrokerProxy(iBinder) : (ServiceBroker) queryLocalInterface);
        }
        // Called after the lock is released, with status 0 and no extras.
        this.client.onServiceReady(0, null, this.clientId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ServiceBrokerClient client = this.client;
        synchronized (client.getServiceLock()) {
            client.setServiceBroker(null);
        }
        ServiceBrokerClient client2 = this.client;
        int i = this.clientId;
        Handler handler = client2.handler;
        // Once the broker has been cleared under the lock, message 6 with the client id and 1 as
        // arguments is posted to the client's handler, so the handling runs on that handler's
        // thread.
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}

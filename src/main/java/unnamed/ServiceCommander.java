/*
 * Sends named commands to a session service on behalf of one callback token. Each command is
 * posted with a new, empty extras bundle.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceCommander {
    public final Object lock = new Object();
    public final SessionService service;
    public final SessionCallback token;
    public final ComponentName component;

    public ServiceCommander(SessionService service, SessionCallback token, ComponentName component) {
        this.service = service;
        this.token = token;
        this.component = component;
    }

    public final void sendCommand(String action) {
        Bundle extras = new Bundle();
        // The lock makes sends from this commander reach the proxy one at a time. A
        // RemoteException ends the send quietly, with no retry.
        synchronized (lock) {
            try {
                SessionService service = this.service;
                ((SessionServiceProxy) service).postCommand(this.token, action, extras);
            } catch (RemoteException ignored) {
                // A dead remote service drops the command.
            }
        }
    }
}

/*
 * Binder proxy typed as RemoteSessionApi; the base class keeps the binder, interface name and
 * method count.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteSessionProxy extends BinderProxyBase implements RemoteSessionApi {

  public RemoteSessionProxy(IBinder remote, String iface, int methodCount) {
    super(remote, iface, methodCount);
  }
}

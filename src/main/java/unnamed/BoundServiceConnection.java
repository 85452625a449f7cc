/*
 * Binds to one service described by a ServiceBindingKey and passes the system's connection
 * callbacks on to every ServiceConnection in its connections map. bindService resolves the intent,
 * starts the bind and posts a delayed message 1 keyed by serviceKey on the manager's handler. The
 * connect and disconnect callbacks cancel that message while holding the manager's connections
 * lock, then record the binder and component, notify the listeners and update state, which goes
 * from 2 to 3 to 1 and back to 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

/**
 * Implementation of {@link ServiceConnection} that keeps track of the state of one service binding
 * and forwards connection callbacks to the registered connections.
 */
public final class BoundServiceConnection implements ServiceConnection {

  /**
   * Registered listeners; only the values are used here, each cast to ServiceConnection when a
   * callback is forwarded, and the callbacks read them only while holding manager.connections.
   */
  public final HashMap connections;
  /**
   * 2 after construction, a failed bind or a disconnect; 3 while a bind is pending; 1 once
   * connected.
   */
  public int state;
  /**
   * Null until connected, and null again after a disconnect or a dead binding.
   */
  public IBinder binder;
  public final ServiceBindingKey serviceKey;
  public ComponentName componentName;
  public boolean bound;
  public final ServiceConnectionManager manager;

  public BoundServiceConnection(ServiceConnectionManager manager, ServiceBindingKey serviceKey) {
    this.manager = manager;
    this.serviceKey = serviceKey;
    this.connections = new HashMap();
    this.state = 2;
  }

  /**
   * Returns the resolver's connection result if no intent can be built, SUCCESS if bind reports
   * true, or a result with code 16 otherwise; s is passed unchanged to the monitor's bind.
   */
  public final AuthResult bindService(Executor executor, String s) {
    Intent intent;

    try {
      intent = ServiceIntentResolver.resolve(this.manager.appContext, this.serviceKey);
    } catch (ResolvableConnectionException exception) {
      return exception.connectionResult;
    }

    // Marks the bind as pending before the call; a bind that returns false resets it to 2 below.
    this.state = 3;
    StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();

    // On API 31 and later the VM policy is loosened through StrictModeCompat for the bind call
    // only; the finally block restores oldPolicy on every path, including the early return and any
    // exception.
    if (Build.VERSION.SDK_INT >= 31) {
      StrictMode.setVmPolicy(StrictModeCompat.apply(new StrictMode.VmPolicy.Builder(oldPolicy)).build());
    }

    try {
      ServiceConnectionManager manager = this.manager;
      this.bound = manager.monitor.bind(manager.appContext, s, intent, this, 4225, executor);

      if (this.bound) {
        // The message carries serviceKey as its object so each callback can cancel exactly this
        // binding's delayed message with removeMessages(1, serviceKey).
        Message message = manager.handler.obtainMessage(1, this.serviceKey);
        manager.handler.sendMessageDelayed(message, manager.maxDelayMillis);
        return AuthResult.SUCCESS;
      }

      // When bind returns false the connection is still passed to unbind; an
      // IllegalArgumentException from that call is swallowed so the failure result is still
      // returned.
      this.state = 2;
      try {
        Monitor monitor = manager.monitor;
        Context appContext = manager.appContext;
        monitor.unbind(appContext, this);
      } catch (IllegalArgumentException ignore) {
      }

      return new AuthResult(16, null, null);
    } finally {
      StrictMode.setVmPolicy(oldPolicy);
    }
  }

  /**
   * A dead binding takes the same path as a disconnect: binder cleared, listeners told, state back
   * to 2.
   */
  @Override
  public final void onBindingDied(ComponentName componentName) {
    onServiceDisconnected(componentName);
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    ServiceConnectionManager manager = this.manager;
    // Holding the manager's connections lock makes the listener walk and the state change one step
    // for any other holder of that lock; the delayed message is cancelled before any listener
    // runs.
    synchronized (manager.connections) {
      manager.handler.removeMessages(1, this.serviceKey);
      this.binder = iBinder;
      this.componentName = componentName;

      Iterator iterator = this.connections.values().iterator();
      while (true) {
        boolean hasNext = iterator.hasNext();

        if (!hasNext) {
          break;
        }
        Object next = iterator.next();

        ServiceConnection connection = (ServiceConnection) next;
        connection.onServiceConnected(componentName, iBinder);
      }

      // State becomes 1 only after every listener has been called.
      this.state = 1;
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    ServiceConnectionManager manager = this.manager;
    synchronized (manager.connections) {
      manager.handler.removeMessages(1, this.serviceKey);
      this.binder = null;
      this.componentName = componentName;

      Iterator iterator = this.connections.values().iterator();
      while (true) {
        boolean hasNext = iterator.hasNext();

        if (!hasNext) {
          break;
        }
        Object next = iterator.next();

        ServiceConnection connection = (ServiceConnection) next;
        connection.onServiceDisconnected(componentName);
      }

      this.state = 2;
    }
  }
}

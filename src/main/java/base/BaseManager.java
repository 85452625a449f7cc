package base;

import android.content.Intent;

import host.HostActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * One of the launcher's managers (app, theme, device, config, auth, windows, widgets,
 * notifications, launch watchdog). The manager master that the host keeps builds each with the
 * host, hands the activity's lifecycle to it, and delivers to onEvent the manager events whose ids
 * it subscribed to; dispatchEvent sends one such event to the other managers through the host's
 * manager service.
 */
public abstract class BaseManager {

    protected final HostActivity host;

    private final Set<Integer> subscribedEvents = new HashSet<>();

    public BaseManager(HostActivity host) {
        this.host = host;
    }

    /** Asks for the manager events with that id to be delivered to onEvent. */
    protected void subscribeEvent(int event) {
        subscribedEvents.add(event);
    }

    /** True when this manager subscribed to events with that id. */
    public boolean isSubscribed(int event) {
        return subscribedEvents.contains(event);
    }

    /** Sends an event to the managers that subscribed to its id. */
    protected void dispatchEvent(int event, Object data) {
        host.getManagerService().sendEvent(event, data);
    }

    /**
     * The service interface under which the master registers this manager (getService(type)
     * answers it); null for a manager that offers no service.
     */
    public Class getServiceClass() {
        return null;
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onWindowFocused();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onLazyLoad();

    /** A subscribed manager event, with the data its sender gave (may be null). */
    public abstract void onEvent(int event, Object data);
}

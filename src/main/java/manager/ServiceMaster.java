package manager;

import android.content.Intent;

import com.lanravik.adapter.home.manager.detail.notification.NotificationsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import base.BaseManager;
import host.HostActivity;
import host.ManagerService;
import request.WindowRequest;

/**
 * The host's managers: built with the host, told of the activity's lifecycle, and handed the
 * manager events they subscribed to. getService answers the manager registered under a service
 * type (its getServiceClass); a request goes out as event 4, the window operation.
 */
public class ServiceMaster implements ManagerService {
    private final List<BaseManager> managers = new ArrayList<>();

    public ServiceMaster(HostActivity host) {
        managers.add(new NotificationsManager(host));
    }

    @Override
    public <T> T getService(Class<T> type) {
        for (BaseManager manager : managers) {
            if (type.equals(manager.getServiceClass()) && type.isInstance(manager)) {
                return type.cast(manager);
            }
        }
        return null;
    }

    @Override
    public void submit(WindowRequest request) {
        sendEvent(4, request);
    }

    public void sendEvent(int event) {
        sendEvent(event, null);
    }

    @Override
    public void sendEvent(int event, Object data) {
        for (BaseManager manager : new ArrayList<>(managers)) {
            if (manager.isSubscribed(event)) {
                manager.onEvent(event, data);
            }
        }
    }

    /** Hands each manager that offers the service type to the action. */
    public <T> void forEach(Class<T> type, Consumer<T> action) {
        for (BaseManager manager : new ArrayList<>(managers)) {
            if (type.isInstance(manager)) {
                action.accept(type.cast(manager));
            }
        }
    }

    public void onCreate() {
        for (BaseManager manager : managers) {
            manager.onCreate();
        }
    }

    public void onStart() {
        for (BaseManager manager : managers) {
            manager.onStart();
        }
    }

    public void onResume() {
        for (BaseManager manager : managers) {
            manager.onResume();
        }
    }

    public void onPause() {
        for (BaseManager manager : managers) {
            manager.onPause();
        }
    }

    public void onWindowFocused() {
        for (BaseManager manager : managers) {
            manager.onWindowFocused();
        }
    }

    public void onLazyLoad() {
        for (BaseManager manager : managers) {
            manager.onLazyLoad();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseManager manager : managers) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        for (BaseManager manager : managers) {
            manager.onDestroy();
        }
    }

    /** Lets the managers go once the host is done with them. */
    public void onDispose() {
        managers.clear();
    }
}

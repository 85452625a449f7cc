package host;

import com.lanravik.adapter.ui.window.WindowInfo;

import request.WindowRequest;

/**
 * The launcher's managers as its windows and items see them (HostActivity.getManagerService; the
 * ServiceMaster that OsManager keeps is one): a service looked up by its class, and window
 * requests handed in. Callers hand requests in under four names (submit, send, dispatch,
 * sendRequest), which all do the same; post(code, info) wraps the info in a request first.
 */
public interface ManagerService {

    /** The registered service of that class, or null when none is. */
    <T> T getService(Class<T> type);

    /** Hands the request to the managers (code 4 shows the window the info describes). */
    void submit(WindowRequest request);

    default void send(WindowRequest request) {
        submit(request);
    }

    default void dispatch(WindowRequest request) {
        submit(request);
    }

    default void sendRequest(WindowRequest request) {
        submit(request);
    }

    /** Delivers a manager event to every manager that subscribed to its id (BaseManager.onEvent). */
    void sendEvent(int event, Object data);

    default void post(int code, WindowInfo info) {
        submit(new WindowRequest(code, info));
    }
}

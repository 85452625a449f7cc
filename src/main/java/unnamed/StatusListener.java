package unnamed;

import java.util.Map;

/**
 * Hears how a request or a watched state goes. Every hook does nothing by default: the folder
 * views subscribe with empty listeners, and each implementer overrides only what it handles.
 */
public interface StatusListener {
    default void handleStatus(Map status) {
    }

    default void onStatusChanged(StatusResult result) {
    }

    default void onStatusResult(StatusResult result) {
    }

    default void onUpdate(int value) {
    }

    default void onError(String error) {
    }

    default void onFailure(Exception e) {
    }

    default void onCanceled() {
    }

    default void notifyListeners(boolean canRequestAds) {
    }
}

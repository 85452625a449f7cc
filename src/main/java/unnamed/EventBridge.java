/*
 * Adapts an analytics callback to the listener stub by passing every event through unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class EventBridge extends EventListenerStub {
    public final EventCallback listener;

    public EventBridge(AnalyticsEventCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        this.listener.onEvent(origin, name, params, timestamp);
    }

    @Override
    public final int listenerId() {
        // The id is the wrapped callback's identity hash, so bridges around one callback report
        // the same id.
        return System.identityHashCode(this.listener);
    }
}

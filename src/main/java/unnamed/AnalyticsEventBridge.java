/*
 * Forwards each logged event unchanged to the delegate's onEvent, so the bridge adds no filtering
 * or buffering.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventBridge extends EventListenerStub {

    public final EventInterceptor delegate;

    public AnalyticsEventBridge(StateListener4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String eventType, String eventName, Bundle eventParams, long eventTime) {
        ((EventListenerProxy) delegate).onEvent(eventType, eventName, eventParams, eventTime);
    }

    @Override
    public final int getIdentity() {
        // Two bridges over the same delegate report the same identity.
        return System.identityHashCode(delegate);
    }
}

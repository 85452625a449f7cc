package unnamed;

import android.os.Bundle;

/**
 * Part of the analytics stand-in: builds the events the measurement component records. An event
 * is a bundle of its name, origin and parameters; nothing is sent anywhere.
 */
public final class ServiceManager {
    public final Bundle createEvent(String name, Bundle params, String origin, boolean fromUser) {
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putString("origin", origin == null ? "app" : origin);
        event.putBoolean("user", fromUser);
        event.putBundle("params", params == null ? new Bundle() : new Bundle(params));
        return event;
    }
}

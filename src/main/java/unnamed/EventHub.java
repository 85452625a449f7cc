package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event hub (a service of AppContainer): lists register with it to hear of app events.
 */
public final class EventHub {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}

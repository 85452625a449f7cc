package unnamed;

import java.util.WeakHashMap;

/**
 * The activities whose home grid keeps hidden-app cards, by activity.
 */
public final class HiddenApps {
    public static final WeakHashMap registry = new WeakHashMap();

    private HiddenApps() {
    }
}

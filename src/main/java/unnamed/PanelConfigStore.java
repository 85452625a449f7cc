package unnamed;

import java.util.WeakHashMap;

/**
 * The panel metrics of each activity, made on first use and dropped with the activity.
 */
public final class PanelConfigStore {
    public final WeakHashMap configs = new WeakHashMap() {
        @Override
        public Object get(Object activity) {
            Object metrics = super.get(activity);
            if (metrics == null && activity != null) {
                metrics = new PanelMetrics();
                put(activity, metrics);
            }
            return metrics;
        }
    };
}

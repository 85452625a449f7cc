package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversions between the measurement component's event forms (bundles, parameter maps, EES
 * events) and the unique increasing time stamp it hands out.
 */
public final class EventUtils {
    private long lastTimestamp;

    /** Now, or one past the last value handed out when the clock has not moved on. */
    public synchronized long getLastTimestamp() {
        long now = System.currentTimeMillis();
        lastTimestamp = Math.max(now, lastTimestamp + 1);
        return lastTimestamp;
    }

    /**
     * The bundle's parameters as a map; nested bundles become maps, and when withLists is set,
     * bundle arrays become lists of maps (otherwise they are left out).
     */
    public static HashMap toParameterMap(Bundle bundle, boolean withLists) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                map.put(key, toParameterMap((Bundle) value, withLists));
            } else if (value instanceof Bundle[] || value instanceof ArrayList) {
                if (withLists) {
                    ArrayList list = new ArrayList();
                    Iterable items = value instanceof ArrayList ? (ArrayList) value : java.util.Arrays.asList((Bundle[]) value);
                    for (Object item : items) {
                        if (item instanceof Bundle) {
                            list.add(toParameterMap((Bundle) item, false));
                        }
                    }
                    map.put(key, list);
                }
            } else if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** An EES event as an analytics event from the app, with its parameters in a bundle. */
    public static AnalyticsEvent toAnalyticsEvent(EesEvent event) {
        Bundle bundle = toBundle(event.params);
        return new AnalyticsEvent(event.name, new EventParams(bundle), "app", event.timestamp, 0L);
    }

    /** Conditional user properties as bundles, as the app's callers read them. */
    public static ArrayList convertProperties(List list) {
        ArrayList result = new ArrayList(list.size());
        for (Object item : list) {
            if (item instanceof Bundle) {
                result.add(new Bundle((Bundle) item));
            } else if (item instanceof ConditionalUserProperty) {
                ConditionalUserProperty conditional = (ConditionalUserProperty) item;
                Bundle bundle = new Bundle();
                bundle.putString("app_id", conditional.appId);
                bundle.putString("origin", conditional.origin);
                bundle.putString("name", conditional.property.name);
                Object value = conditional.property.getValue();
                if (value != null) {
                    putValue(bundle, "value", value);
                }
                bundle.putLong("creation_timestamp", conditional.property.timestamp);
                result.add(bundle);
            }
        }
        return result;
    }

    private static Bundle toBundle(Map params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Object entryObject : params.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Map) {
                bundle.putBundle(key, toBundle((Map) value));
            } else if (value instanceof List) {
                ArrayList<Bundle> bundles = new ArrayList<>();
                for (Object item : (List) value) {
                    if (item instanceof Map) {
                        bundles.add(toBundle((Map) item));
                    }
                }
                bundle.putParcelableArray(key, bundles.toArray(new Bundle[0]));
            } else if (value != null) {
                putValue(bundle, key, value);
            }
        }
        return bundle;
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else {
            bundle.putString(key, value.toString());
        }
    }
}

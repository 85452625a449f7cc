/*
 * Analytics parameter holding a key, a text value, an optional number and an optional list of
 * items; the two-argument constructor leaves the number and the list null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnalyticsParam {
    public final String key;
    public final String value;
    public final Double number;
    public final List<ItemParam> items;

    public AnalyticsParam(String key, String value) {
        this(key, value, null, null);
    }

    public AnalyticsParam(String key, String value, Double number, List<ItemParam> items) {
        this.key = key;
        this.value = value;
        this.number = number;
        this.items = items;
    }

    public static AnalyticsParam ofItems(List<ItemParam> items) {
        // Copies the given list, so later changes to the caller's list do not reach the param; a
        // null list gives an empty one.
        return new AnalyticsParam("items", "", null,
                items != null ? new ArrayList<>(items) : Collections.<ItemParam>emptyList());
    }
}

package grid;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.HashMap;
import java.util.Map;

/** The widget items on the dna home, by item id; a deleted widget is dropped from it. */
public final class WidgetRegistry {
    private static final WidgetRegistry INSTANCE = new WidgetRegistry();

    public final Map<Long, CommonItemData> widgets = new HashMap<>();

    private WidgetRegistry() {
    }

    public static WidgetRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void remove(CommonItemData item) {
        widgets.remove(item.id);
    }
}

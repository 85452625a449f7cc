package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Kind 1: the search panel's widget placement loader. It holds the launcher weakly and counts,
 * for each "package/class" key, the widgets of that provider bound to the launcher's host (777).
 */
public final class WeakSuggestionLoader {
    public final int kind;
    public final WeakReference ref;

    public WeakSuggestionLoader(int kind, WeakReference ref) {
        this.kind = kind;
        this.ref = ref;
    }

    /** A key with no placed widget maps to a record with a zero count; a launcher already gone gives an empty map. */
    public final HashMap load(List keys) {
        HashMap result = new HashMap();
        ComponentContext launcher = (ComponentContext) ref.get();
        if (launcher == null) return result;
        Context context = launcher.getApplicationContext();
        HashMap<String, Integer> counts = new HashMap<>();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : new AppWidgetHost(context, 777).getAppWidgetIds()) {
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(id);
            if (info == null || info.provider == null) continue;
            String key = ToastUtil.buildKey(info.provider.getPackageName(), info.provider.getClassName());
            counts.merge(key, 1, Integer::sum);
        }
        for (Object key : keys) {
            Integer count = counts.get(key);
            result.put(key, new TaskRecord2(count == null ? 0 : count, 1, 0, 0L, 0L, (String) key));
        }
        return result;
    }
}

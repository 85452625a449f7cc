package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** Rows kept for reuse, per context: getCachedView hands one out (null when none is kept). */
public final class ViewCache {
    public static final ViewCache instance = new ViewCache();
    public final WeakHashMap<Context, ArrayList<View>> views = new WeakHashMap<>();

    public final synchronized View getCachedView(Context context) {
        ArrayList<View> list = views.get(context);
        return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
    }
}

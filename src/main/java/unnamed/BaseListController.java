package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * Base of the app drawer's list presenter (AppsListController). As RecyclerListView does for its
 * lists, the constructor builds everything: onCreate first, then the list with its layout manager
 * and adapter, so the owner can use recyclerView right away.
 */
public abstract class BaseListController implements SearchCallback {
    public final Object hostContext;
    // The ComponentContext when built with one; null when built on a plain Context.
    public final Object cache;
    public RecyclerView recyclerView;
    // The view the slider measures the visible part of the list against; null means the list.
    public View container;
    // Set while the drawer panel shows this presenter; store changes reload it only then.
    public boolean attached;
    // Set while registered with the category and folder stores (AppDrawerPanel).
    public boolean listening;

    public abstract ItemListAdapterBase createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract void setApps(List sections, HashMap appsBySection);

    public BaseListController(Context context) {
        this(context, null);
    }

    public BaseListController(ComponentContext componentContext) {
        this((Context) componentContext, componentContext);
    }

    private BaseListController(Context context, ComponentContext componentContext) {
        hostContext = context;
        cache = componentContext;
        onCreate();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(createAdapter());
    }

    public void onCreate() {
    }

    public void onPause() {
        attached = false;
    }

    public final boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    // A letter picked on the slider scrolls its section to the top of the list.
    @Override
    public void onQueryChanged(String section) {
        int position = ((ItemListAdapterBase) recyclerView.getAdapter()).getSectionPosition(section);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (position != -1 && manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        }
    }
}

package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The edit dialog's first category-menu request (kind 11): once the categories are loaded they
 * are kept in the state and the menu is built from them.
 */
public final class CategoryMenuLoader implements ListLoadedListener {
    public final AppEditState state;
    public final Context context;
    public final ResultCallback9 listener;
    public final int kind;

    public CategoryMenuLoader(AppEditState state, Context context, ResultCallback9 listener, boolean flag, int kind) {
        this.state = state;
        this.context = context;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onListLoaded(List list) {
        ThreadUtils.runOnMain(() -> {
            AppEditState state = this.state;
            if (state.dismissed || list == null || list.isEmpty()) {
                return;
            }
            state.categories.clear();
            state.categories.addAll(list);
            IconEditHelper.updateCategoryLabel(state);
            IconEditHelper.applyCategoryIcon(this.context, state, this.listener);
        });
    }
}

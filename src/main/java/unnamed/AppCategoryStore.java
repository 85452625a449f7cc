/*
 * Keeps app categories in the launcher database's category DAO and runs loads, refreshes, inserts
 * and updates through the AsyncDataStore base, wrapping the caller's callbacks. buildCategories
 * finds the built-in categories missing from a stored list and gives each one a free id and a sort
 * order, so a load can store them first. getCategoryNames reads the DAO on the calling thread,
 * while update and insert hand their write to runOnMainThread and call back after it.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppCategoryStore extends AsyncDataStore {

    private static final int CACHE_CAPACITY = 10;

    public final DataHolder mCache = new DataHolder(CACHE_CAPACITY);
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread iterates; each
     * iteration sees a snapshot.
     */
    public final CopyOnWriteArrayList mListeners = new CopyOnWriteArrayList<>();

    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).getAppCategoryDao();
    }

    @Override
    public final void fetchAsync(Object req2, Callback2 req) {
        throw null;
    }

    @Override
    public final void refreshAsync(Object req2, Callback2 handle) {
        final AppCategory req = (AppCategory) req2;
        // DelegatingHandler runs before the caller's handle, so the store's own handling is done
        // by the time the caller hears of the refresh; a null handle is allowed.
        final Callback2 inner = new DelegatingHandler(this, req);
        super.refreshAsync(req, new Callback2() {
            @Override
            public void onEvent() {
                inner.onEvent();
                if (handle != null) {
                    handle.onEvent();
                }
            }
        });
    }


    public final void loadAsync(ListCallback envelope) {
        // Posts the same MultiTaskRunnable task that execute does; this variant takes the
        // ListCallback directly.
        runOnMainThread(new MultiTaskRunnable(this, envelope, false, 23));
    }

    /**
     * The same load (built-in categories that are missing are stored first) for a listener that
     * takes the list as onListLoaded.
     */
    public final void execute(ListLoadedListener listener) {
        ListCallback callback = listener::onListLoaded;
        runOnMainThread(new MultiTaskRunnable(this, callback, false, 23));
    }


    /**
     * Returns only the new categories, not the input ones. Example: stored ids 0 and 3 with orders
     * 0 and 1 give maxId 4 and maxOrder 2 (built-in presets no higher than 3); a missing key with
     * free preset id 2 gets id 2 and order 2, and one whose preset 3 is taken gets the next free
     * id, 4, with order 3.
     */
    public static ArrayList buildCategories(ArrayList categories) {
        final ArrayList result = new ArrayList();
        int maxId = 0;
        int maxOrder = 0;
        final HashSet existedCateKey = new HashSet();
        final HashSet existedCateId = new HashSet();
        for (AppCategory i : (ArrayList<AppCategory>) categories) {
            if (!TextUtils.isEmpty(i.categoryKey)) {
                existedCateKey.add(i.categoryKey);
            }
            existedCateId.add(i.categoryId);
            maxId = Math.max(maxId, i.categoryId + 1);
            // Integer.MAX_VALUE marks a category placed last (as OTHER is below) and is kept out
            // of maxOrder, since adding 1 would overflow to Integer.MIN_VALUE.
            if (i.order != Integer.MAX_VALUE) {
                maxOrder = Math.max(maxOrder, i.order + 1);
            }
        }
        final List<String> sys = (List<String>) AppCategories.categoryIds;
        // New ids start above every built-in category's preset id.
        for (String i : sys) {
            if (AppCategories.getCategoryOrder(i) != Integer.MIN_VALUE) {
                maxId = Math.max(maxId, AppCategories.getCategoryOrder(i) + 1);
            }
        }
        for (String i : sys) {
            if (existedCateKey.contains(i)) {
                continue;
            }
            int id = 0;
            int order = 0;
            if (AppCategories.getCategoryOrder(i) != Integer.MIN_VALUE) {
                id = AppCategories.getCategoryOrder(i);
                // A preset id already used by a stored category is replaced by the lowest free id
                // at or above maxId.
                if (existedCateId.contains(id)) {
                    while (existedCateId.contains(maxId)) {
                        maxId++;
                    }
                    id = maxId++;
                }
            } else {
                while (existedCateId.contains(maxId)) {
                    maxId++;
                }
                id = maxId++;
            }
            // OTHER sorts after every other category; the rest follow the stored ones in the order
            // of AppCategories.categoryIds.
            if (TextUtils.equals(i, "OTHER")) {
                order = Integer.MAX_VALUE;
            } else {
                order = maxOrder++;
            }
            AppCategory category = new AppCategory();
            category.categoryId = id;
            final var displayStr = AppCategories.toDisplayCategory(CoreApplication.instance, i);
            category.categoryKey = (String) displayStr.first;
            category.label = (String) displayStr.second;
            category.order = order;
            category.iconName = AppCategory.iconForCategoryKey(category.categoryKey);
            result.add(category);
            // Recording the new key and id keeps later built-in keys from reusing them.
            existedCateKey.add(i);
            existedCateId.add(id);
        }
        return result;
    }

    @Override
    public final String getStoreName() {
        return "app_categories";
    }

    /** The keys of the stored categories, in their stored order; read on the calling thread. */
    public final ArrayList getCategoryNames() {
        ArrayList names = new ArrayList();
        for (AppCategory category : ((AppCategoryDao) this.store).getAllCategories()) {
            names.add(category.categoryKey);
        }
        return names;
    }

    /**
     * Writes a changed category (such as its new order) off the main thread; callback, when
     * given, runs once it is stored.
     */
    public final void update(AppCategory category, Callback2 callback) {
        runOnMainThread(() -> {
            store.update(category);
            if (callback != null) {
                callback.onEvent();
            }
        });
    }

    /** Stores a new category off the main thread; the callback's onResult then gets it. */
    public final void insert(AppCategory category, ResultCallback3 onInserted) {
        runOnMainThread(() -> {
            store.insert(category);
            if (onInserted != null) {
                onInserted.onResult(category);
            }
        });
    }

    public final void saveCategory(AppCategory req, MultiHolder2 listener) {
        // Calls the base fetchAsync directly, not this class's override.
        super.fetchAsync(req, new MultiDelegate(this, req, listener));
    }
}

package guide;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dao.CategoryDao;
import executor.AsyncExecutor;
import result.DelResult;

/**
 * The dna version's guide and category manager: screens whose app data changed (the re-category
 * selector) register a callback with it, and the category settings store their categories
 * through it (in DnaDatabase's CATEGORY_DATA, on the disk thread), its listeners told after each
 * write.
 */
public final class GuiderManager {
    private static final GuiderManager INSTANCE = new GuiderManager();

    /** A registered callback; its steps are optional. */
    public interface Callback {
    }

    /** Told, on the disk thread, after the categories are written. */
    public interface CategoryListener {
        default void onCategoriesChanged() {
        }
    }

    /** Told, on the disk thread, of the category the add step stored. */
    public interface DeleteListener {
        default void onCategoryStored(CategoryData category) {
        }
    }

    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    public final List<CategoryListener> categoryListeners = new CopyOnWriteArrayList<>();

    public static GuiderManager getInstance() {
        return INSTANCE;
    }

    /** The first-run guide starts; a given callback is kept as addCallback does. */
    public void start(Callback callback) {
        if (callback != null) {
            addCallback(callback);
        }
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void addCategoryListener(CategoryListener listener) {
        categoryListeners.add(listener);
    }

    /**
     * The add dialog's step (under this name): stores a user category made from the pair (cloud
     * tag, name), with the id after the lowest stored one, placed last.
     */
    public void deleteCategory(DelResult<String, String> pair, DeleteListener listener) {
        AsyncExecutor.disk.execute(() -> {
            List<CategoryData> all = dao().getAll();
            CategoryData lowest = null;
            for (CategoryData category : all) {
                if (lowest == null || category.appCategory < lowest.appCategory) {
                    lowest = category;
                }
            }
            CategoryData category = new CategoryData();
            category.appCategory = CategoryData.nextAppCategory(lowest);
            category.cloudTag = pair.first;
            category.categoryName = pair.second;
            category.orderIndex = all.size();
            category.icon = CategoryData.defaultCategoryIcon(category.appCategory);
            dao().insertAll(Collections.singletonList(category));
            listener.onCategoryStored(category);
            notifyCategoryListeners();
        });
    }

    public void saveCategories(List<CategoryData> categories) {
        List<CategoryData> copy = new ArrayList<>(categories);
        AsyncExecutor.disk.execute(() -> {
            dao().insertAll(copy);
            notifyCategoryListeners();
        });
    }

    public void updateCategory(CategoryData category) {
        saveCategories(Collections.singletonList(category));
    }

    private void notifyCategoryListeners() {
        for (CategoryListener listener : categoryListeners) {
            listener.onCategoriesChanged();
        }
    }

    private static CategoryDao dao() {
        return DnaDatabase.getDatabase().categoryDao();
    }
}

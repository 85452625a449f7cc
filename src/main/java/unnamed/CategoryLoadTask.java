/*
 * Loads app categories from the store's AppCategoryDao and hands the list to a callback, with kind
 * choosing the path. Kind 0 reads all categories and passes them to
 * AppCategoryStore.buildCategories. It inserts any entries that call returns before delivering.
 * Every other kind only reads and delivers.
 */
package unnamed;

import java.util.ArrayList;

public final class CategoryLoadTask implements Runnable {
    public final int kind;
    public final AppCategoryStore host;
    public final ResultsCallback callback;

    public CategoryLoadTask(AppCategoryStore categoryHost, ResultsCallback resultCallback5, int i) {
        this.kind = i;
        this.host = categoryHost;
        this.callback = resultCallback5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCategoryStore categoryHost = this.host;
                ResultsCallback resultCallback5 = this.callback;
                // The store must be an AppCategoryDao, or the cast throws ClassCastException.
                AppCategoryDao source = (AppCategoryDao) categoryHost.store;
                ArrayList categories = source.getAllCategories();
                ArrayList changes = AppCategoryStore.buildCategories(categories);
                // The list is re-read only after an insert, so the callback sees the new rows.
                // With no changes, the first read is delivered as is.
                if (!changes.isEmpty()) {
                    source.insertAll(changes);
                    categories = source.getAllCategories();
                }
                resultCallback5.onResults(categories);
                return;
            default:
                AppCategoryStore categoryHost2 = this.host;
                ResultsCallback resultCallback52 = this.callback;
                resultCallback52.onResults(((AppCategoryDao) categoryHost2.store).getAllCategories());
                return;
        }
    }
}

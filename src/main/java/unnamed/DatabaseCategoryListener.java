/*
 * Links database and category events to a category management page: once the database opens, it
 * posts a host task to the main thread with the category and label repositories, and each category
 * update refreshes the page's adapter.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class DatabaseCategoryListener implements Reader, CategoryListener {
    public final CategoryManagePage presenter;

    public DatabaseCategoryListener(CategoryManagePage person) {
        presenter = person;
    }

    @Override
    public void onDatabaseOpened(LauncherDatabase database) {
        database.getClass();
        ThreadUtils.runOnMainThread(new CategoryHostTask(this, LauncherDatabase.getRepository(AppCategoryStore.class), LauncherDatabase.getRepository(AppLabelRepository.class), 16));
    }

    @Override
    public void onCategoryUpdated(AppCategory category) {
        presenter.adapter.refresh();
    }
}

package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Relabels the app label rows that a category key and sort key name: each enabled row of that
 * sort key in that category is saved again, which works its sort key out anew and updates the
 * search index from the difference.
 */
public final class ProductLabelTask implements Runnable {
    public final AppLabelRepository repository;
    public final ProductIdPair key;
    public final String label;
    public final int kind;

    public ProductLabelTask(AppLabelRepository repository, ProductIdPair key, String label, int kind) {
        this.repository = repository;
        this.key = key;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList rows = ((AppLabelDao_Impl) repository.store).getEnabledBySortKey(label);
        for (Object row : rows) {
            LauncherAppItem item = (LauncherAppItem) row;
            if (TextUtils.equals(String.valueOf(item.category), key.categoryKey)) {
                repository.saveLabel(item);
            }
        }
    }
}

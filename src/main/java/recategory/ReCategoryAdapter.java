package recategory;

import com.lanravik.launcher.dna.style.base.ui.multi.MultiAppAdapter;

import java.util.Map;

import model.ItemList;

/**
 * The multi-app selector's adapter for moving apps to another category (AppReCategorySelector):
 * the selector's rows, plus the category map the selector shares with it (the same object as
 * AppReCategorySelector.categoryMap).
 */
public class ReCategoryAdapter extends MultiAppAdapter {
    public final Map categoryMap;

    public ReCategoryAdapter(ItemList data, Map categoryMap) {
        super(data);
        this.categoryMap = categoryMap;
    }
}

/*
 * A multi-app selector view whose adapter is a ReCategoryAdapter built over a fresh category map.
 * The first time data changes, it registers one static callback with GuiderManager.
 */
package com.lanravik.launcher.dna.style.base.ui.multi.category;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView;
import com.lanravik.launcher.dna.style.base.ui.multi.MultiAppAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import guide.GuiderManager;
import recategory.ReCategoryAdapter;

public class AppReCategorySelector extends BaseMultiAppSelectorView {

    public List categories;
    public Map categoryMap;

    private static final GuiderManager.Callback GUIDER_CALLBACK = new GuiderManager.Callback() {
    };
    /**
     * This flag is static, so it is shared by every instance; the callback is added once per
     * process, not once per view.
     */
    private static boolean guiderCallbackAdded;

    public AppReCategorySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        if (!guiderCallbackAdded) {
            guiderCallbackAdded = true;
            GuiderManager.getInstance().addCallback(GUIDER_CALLBACK);
        }
    }

    @Override
    public MultiAppAdapter createAdapter() {
        // Each call makes a new map; categoryMap always refers to the map handed to the most
        // recently created adapter.
        HashMap map = new HashMap();
        categoryMap = map;
        return new ReCategoryAdapter(dataManager, map);
    }

    public List getCategories() {
        return categories;
    }
}

/*
 * Fills this layout with SearchEngineIcon children, one per engine in the user's search
 * configuration. populate adds every engine at 30 dp with no query, while setup adds 40 dp icons
 * bound to a query but leaves out the first engine.
 */
package com.lanravik.launcher.dna.style.type.classical.view.search;

import util.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.dna.user.UserConfigSearch;

import java.util.List;

public class SearchEngineSelectView extends LinearLayoutCompat {

    public SearchEngineSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate() {
        removeAllViews();
        List<EngineDetail> engineDetails = UserConfigSearch.getInstance().getEngineDetails();
        for (int i = 0; i < engineDetails.size(); i++) {
            addIcon(engineDetails.get(i), "", 30);
        }
    }

    public final void addIcon(EngineDetail engineDetail, String query, int size) {
        SearchEngineIcon icon = new SearchEngineIcon(getContext());
        icon.bind(engineDetail, query);
        addView(icon, new ViewGroup.LayoutParams(DensityUtils.dpToPx(size), DensityUtils.dpToPx(size)));
    }

    public void setup(String query) {
        // An empty or null query returns before removeAllViews, so the icons already shown stay in
        // place.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        removeAllViews();

        List<EngineDetail> engineDetails = UserConfigSearch.getInstance().getEngineDetails();
        // The loop starts at index 1: with three engines it adds indices 1 and 2, and with one
        // engine or none the layout is left empty.
        if (engineDetails.size() > 1) {
            for (int i = 1; i < engineDetails.size(); i++) {
                addIcon(engineDetails.get(i), query, 40);
            }
        }
    }
}

/*
 * A LocalGridView of two rows by four columns, filled with suggestions from AppSyncManager.
 * postInit runs one fetch right away through run. The view listens to AppSyncManager only while
 * attached, and detaching also removes any posted run of itself.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import android.content.Context;
import android.util.AttributeSet;

import searchhost.Refreshable;

import repository.AppSyncManager;

// Simply add some local list suggestions.
public class SuggestionView
        extends LocalGridView
        implements Refreshable, Runnable {
    
    public Long lastRefreshTime;
    
    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes.
     */
    public long refreshIntervalMs = 5 * 60 * 1000L;
    public int pendingRefresh;


    public SuggestionView(Context context) {
        super(context);
    }

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void preInit() {
        super.preInit();
        // Preset here so that initViews, which applies a 1×4 grid only when a count is null, keeps
        // 2×4.
        rowCount = 2;
        columnCount = 4;
    }

    @Override
    public void postInit() {
        super.postInit();
        run();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppSyncManager.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSyncManager.getInstance().removeListener(this);
        removeCallbacks(this);
    }

    public void fetchSuggestions() {
        clearViews();
        pendingRefresh = Integer.MAX_VALUE;
        // Asks for columns × rows results, 4 × 2 = 8, one for each grid slot.
        AppSyncManager.getInstance().loadSuggestions(
                getColumnCount() * getRowCount(),
                true,
                new AppSyncManager.AppSyncCallback() {
                });
    }

    @Override
    public void run() {
        fetchSuggestions();
        // Cleared after each fetch, whether it was started from postInit or from a posted run.
        lastRefreshTime = null;
    }
}

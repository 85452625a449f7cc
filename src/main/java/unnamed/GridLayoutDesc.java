/*
 * Holds a grid's column and row counts and a scrollable flag, with a type that sets constructor
 * argument order and toString output. dismissOrScroll reuses columns as a call counter and
 * scrollable as a busy flag while it pops the top settings page or finishes the activity.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

public final class GridLayoutDesc {
    public int columns;
    public boolean scrollable;
    public final int type;
    public int rows;

    /**
     * Type 2 reads i as rows and i2 as columns, each at least 1: (true, 0, 3, 2) gives rows 1,
     * columns 3; other types store them unclamped the other way round.
     */
    public GridLayoutDesc(boolean z, int i, int i2, int i3) {
        this.type = i3;
        switch (i3) {
            case 2:
                this.rows = Math.max(1, i);
                this.columns = Math.max(1, i2);
                this.scrollable = z;
                return;
            default:
                this.columns = i;
                this.rows = i2;
                this.scrollable = z;
                return;
        }
    }

    public void dismissOrScroll(FlagResetCallback callback) {
        this.scrollable = true;
        // Each call bumps columns; a reset applies only if no later call bumped it again, so a
        // stale reset cannot clear newer state.
        int i = this.columns + 1;
        this.columns = i;
        // After the page's fade-out: the same reset as the tail below, which the animated pops skip.
        Runnable dispatchTask5 = () -> {
            if (this.columns == i) {
                this.scrollable = false;
                this.rows = 0;
            }
        };
        SettingsController2 settingsController = callback.controller;
        Activity activity = settingsController.activity;
        int childCount = settingsController.pageContainer.getChildCount();
        // One page or fewer finishes the activity. Otherwise a top page with a scroll position
        // stays; else it is popped, deferring the reset to the Runnable, unless the current page
        // is the guide return page, which finishes the activity.
        if (childCount > 1) {
            BaseSettingsPage page = (BaseSettingsPage) ((HashMap) settingsController.pageManager.secondary).get(settingsController.pageContainer.getChildAt(childCount - 1));
            if (page == null || !page.hasScrollPosition()) {
                if (settingsController.guideReturnPageId == 0) {
                    settingsController.popPage(true, dispatchTask5);
                    return;
                }
                Integer currentPageIdOrNull = settingsController.currentPageIdOrNull();
                if (currentPageIdOrNull == null || currentPageIdOrNull.intValue() != settingsController.guideReturnPageId) {
                    settingsController.popPage(true, dispatchTask5);
                    return;
                }
                activity.finish();
            }
        } else {
            activity.finish();
        }
        if (this.columns == i) {
            this.scrollable = false;
            this.rows = 0;
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                return "GridLayoutDesc{col=" + this.columns + ", row=" + this.rows + ", isScrollable=" + this.scrollable + '}';
            default:
                return super.toString();
        }
    }

    public GridLayoutDesc() {
        this.type = 1;
    }
}

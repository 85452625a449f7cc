package com.lanravik.launcher.dna.style.type.classical.model;

import android.view.View;
import android.view.ViewGroup;

import card.Card;
import carddrop.LayoutHelper;
import callback.ActionCallback;

/** The cards of a page placed by its grid (PageCore) over the page's size. */
public class PageLayout {
    public final PageInfo.PageCore core;
    public int width;
    public int height;

    public PageLayout(PageInfo.PageCore core) {
        this.core = core;
    }

    /** Places every card of the page by the grid, then runs the callback (may be null). */
    public void build(ViewGroup page, int width, int height, ActionCallback callback) {
        this.width = width;
        this.height = height;
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof Card) {
                LayoutHelper.applyLayout((Card) child, core);
            }
        }
        if (callback != null) {
            callback.onAction();
        }
    }
}

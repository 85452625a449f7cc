/*
 * Shows contact results as a grid of cards whose row count stays between one and two, with the
 * grid's height set to rows times the suggestion card size. initViews builds the GridLayout and
 * adds it at that height. bindItems then fills each row-major slot with a card built from a
 * ContactResult, or with a Space once the contacts run out. Tapping a card opens the contact and
 * records it in RecentResultsRepo. The row and column fields mirror the GridLayout's own counts.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import contact.ContactResult;

import card.Card;

import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Space;

import carddrop.LayoutHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import java.util.List;

import stores.RecentResultsRepo;

public class LocalGridView extends BaseFrameLayout {
    public GridLayout gridLayout;
    /**
     * Boxed so that null means unset; initViews uses that to apply its defaults, and the int
     * getters throw NullPointerException while either field is null.
     */
    public Integer rowCount, columnCount;

    public LocalGridView(Context context) {
        super(context);
    }

    public LocalGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initViews() {
        // The grid must exist before the setters below run, since both forward their count to it.
        gridLayout = new GridLayout(getContext());
        if (rowCount == null || columnCount == null) {
            // initial showing
            setRowCount(1);
            setColumnCount(4);
        }
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        // setRowCount finds no layout params yet, because the grid is not attached, so the height
        // is set here instead: one row gives one card size and two rows give twice that.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rowCount * DensityUtils.getDimen(R.dimen.suggestion_card_size)
        );
        addView(gridLayout, params);
    }

    @Override
    public void postInit() {
    }

    public void bindItems(final List<ContactResult> contacts) {
        clearViews();
        // Integer division, then clamped by setRowCount: with 4 columns, 3 contacts give 0 and
        // become 1 row, 5 contacts give 1 row so the fifth is not shown, and 9 or more give 2 rows
        // of 8 slots.
        setRowCount(contacts.size() / getColumnCount());
        for (int index = 0; index < getColumnCount() * getRowCount(); index++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Zero size with weight 1 in both specs lets the cells share the grid space evenly.
            params.height = 0;
            params.width = 0;
            params.rowSpec = GridLayout.spec(index / getColumnCount(), 1, 1f);
            params.columnSpec = GridLayout.spec(index % getColumnCount(), 1, 1f);

            if (index < contacts.size()) {
                final ContactResult result = contacts.get(index);
                MetaInfo metaInfo = new MetaInfo(result);
                Card card = LayoutHelper.createCard(getContext(), metaInfo);
                // When no card is built for a contact, nothing is added for its slot.
                if (card != null) {
                    card.getCardView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeyboardUtils.openContact(v.getContext(), result.component);
                            RecentResultsData resultData = new RecentResultsData(result);
                            RecentResultsRepo.getInstance().add(resultData, new RecentResultsRepo.ResultCallback() {
                            });
                        }
                    });
                    gridLayout.addView(card.getCardView(), params);
                }
            } else {
                // fill empty space
                Space space = new Space(getContext());
                gridLayout.addView(space, params);
            }
        }
    }

    public void clearViews() {
        gridLayout.removeAllViews();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Clicks whatever view is first in the grid; after bindItems that is the first contact's card
     * when one was built.
     */
    public void clickFirstChild() {
        if (gridLayout.getChildCount() > 0) {
            gridLayout.getChildAt(0).performClick();
        }
    }

    /**
     * Unlike the row count, the column count is not clamped.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        gridLayout.setColumnCount(columnCount);
    }

    public void setRowCount(int rowCount) {
        // Values below 1 become 1, so bindItems with no contacts computes 0 / 4 = 0, still lays
        // out one row and fills it with four Spaces.
        this.rowCount = LayoutUtils.clamp(rowCount, 1, 2);
        gridLayout.setRowCount(this.rowCount);
        // As we limit the count of rows to at most 2, we need to set the height
        ViewGroup.LayoutParams layoutParams = gridLayout.getLayoutParams();
        // Before initViews adds the grid there are no layout params, so only the count is stored.
        if (layoutParams == null) return;
        layoutParams.height = this.rowCount * DensityUtils.getDimen(R.dimen.suggestion_card_size);
        gridLayout.setLayoutParams(layoutParams);
    }
}

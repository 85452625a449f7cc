/*
 * Draws a vertical strip of index letters from an AlphabetProvider and lets a drag along it jump a
 * category list to the touched letter. layoutItems derives the row height and the first row's
 * centre from the current view height. onDraw and onTouchEvent both call it first, so touch rows
 * line up with the drawn rows. Down and move select the nearest row, circle it and scroll the
 * controller's RecyclerView to that letter; up and cancel clear the circle. The selection listener
 * must be an AlphabetJumpListener, because onTouchEvent casts it to reach the controller.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.category;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.List;

import unnamed.AlphabetJumpListener;
import unnamed.AlphabetProvider;
import unnamed.AlphaColors;
import unnamed.AttrColors;
import unnamed.CategoryListController;
import unnamed.LauncherUtils;
import unnamed.OnAlphabetSelectedListener;

public final class CategoryAlphabetIndexView extends View {

    /**
     * Draws the letters; its colour is reset for every letter in onDraw.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the circle behind the selected letter.
     */
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphabetProvider alphabetProvider;
    public OnAlphabetSelectedListener selectionListener;
    /**
     * -1 means no selection; it matches no loop index, so nothing is circled.
     */
    public int selectedIndex = -1;
    /**
     * Centre y of the first row, written by layoutItems.
     */
    public float startY;
    public float itemHeight;

    public CategoryAlphabetIndexView(Context context) {
        super(context);
        initPaints();
    }

    public CategoryAlphabetIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        setClickable(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        // Highlight colour falls back from the app's colorPrimary attribute to the platform one,
        // then to R.color.primary.
        Integer attrColorPrimary = AttrColors.resolve(getContext(), R.attr.colorPrimary);
        if (attrColorPrimary == null) {
            attrColorPrimary = AttrColors.resolve(getContext(), android.R.attr.colorPrimary);
        }
        int highlightColor = (attrColorPrimary != null)
                ? attrColorPrimary : getContext().getColor(R.color.primary);
        highlightPaint.setColor(highlightColor);
    }

    /**
     * Callers must pass a count above zero, which both callers ensure by returning early on an
     * empty list. Example at 3 px per dp, so 18dp is 54 and 21dp is 63, with height 1000: the
     * available height is 892. With 26 letters, itemHeight is 892/26, about 34.3, and startY is 54
     * + 17.15. With 5 letters, the 63px cap holds and the block is centred.
     */
    public final void layoutItems(int itemCount) {
        float verticalPadding = LauncherUtils.dpToPxInt(18f);
        // Clamped to at least 1 so a view shorter than the padding never gives a negative row
        // height.
        float availableHeight = Math.max(1f, getHeight() - verticalPadding * 2f);
        itemHeight = Math.min(LauncherUtils.dpToPxInt(21f), availableHeight / itemCount);
        float totalHeight = itemHeight * itemCount;
        float topInset = (getHeight() - totalHeight) / 2f;
        startY = topInset + itemHeight / 2f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<String> letters = alphabetProvider == null
                ? Collections.emptyList() : alphabetProvider.getLetters();
        if (letters.isEmpty()) {
            return;
        }

        layoutItems(letters.size());
        final float textSize = usableTextSizePx(letters.size());
        textPaint.setTextSize(textSize);
        final float cx = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this offset puts the text's vertical centre on cy.
        final float baseline = -(fm.ascent + fm.descent) / 2f;

        for (int i = 0; i < letters.size(); i++) {
            final float cy = startY + itemHeight * i;
            if (i == selectedIndex) {
                final float selCircleRadiusPx = LauncherUtils.dpToPxInt(10f);
                canvas.drawCircle(cx, cy, selCircleRadiusPx, highlightPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                // Unselected letters use the panel title colour with alpha 186.
                textPaint.setColor(AlphaColors.withAlpha(getContext().getColor(R.color.panel_title_color), 186));
            }

            canvas.drawText(letters.get(i), cx, cy + baseline, textPaint);
        }
    }

    /**
     * Caps the size at 11dp and at 62% of the row height. For example, a 34.3px row gives min(33,
     * 21.3) = 21.3.
     */
    private float usableTextSizePx(int itemCount) {
        float local = LauncherUtils.dpToPxInt(11f);
        if (itemCount > 0 && itemHeight > 0f) {
            local = Math.min(local, itemHeight * 0.62f);
        }
        return local;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        List<String> letters = alphabetProvider == null
                ? Collections.emptyList() : alphabetProvider.getLetters();
        if (letters.isEmpty()) {
            // Returning false on an empty list declines the gesture, so no later events of it
            // arrive here.
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                layoutItems(letters.size());
                // Rounds to the nearest row centre. For example, with y=140, startY 71.15 and
                // itemHeight 34.3, the result is round(2.007) = 2. The clamp maps drags past
                // either end to the first or last letter.
                int idx = Math.round((y - startY) / itemHeight);
                idx = Math.max(0, Math.min(letters.size() - 1, idx));

                // Scrolls only when the row changes, so small moves within one row do not scroll
                // the list again.
                if (selectedIndex != idx) {
                    selectedIndex = idx;
                    if (selectionListener != null) {
                        String letter = letters.get(idx);
                        CategoryListController controller =
                                (CategoryListController) ((AlphabetJumpListener) selectionListener).controller;
                        RecyclerView.LayoutManager layoutManager = controller.recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            int position = controller.adapter.positionOfLetter(letter);
                            // -1 means the adapter has no item for this letter, and the list is
                            // left where it is.
                            if (position != -1) {
                                // Offset 0 puts the letter's first item at the top of the list.
                                manager.scrollToPositionWithOffset(position, 0);
                            }
                        }
                    }
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // Calls View's performClick directly for the tap, then falls through to clear the
                // highlight.
                super.performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL: {
                // drop highlight
                selectedIndex = -1;
                invalidate();
                return true;
            }
            default:
                // Consumes every other action so the view keeps getting the rest of the gesture.
                return true;
        }
    }

    @Override
    public final boolean performClick() {
        // Always reports the click as handled.
        super.performClick();
        return true;
    }

    public void setAlphabetProvider(AlphabetProvider provider) {
        alphabetProvider = provider;
        // Redraws so the new letters show at once.
        invalidate();
    }

    public void setOnAlphabetSelectedListener(OnAlphabetSelectedListener listener) {
        selectionListener = listener;
    }
}

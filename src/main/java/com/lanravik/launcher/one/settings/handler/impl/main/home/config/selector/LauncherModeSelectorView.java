/*
 * Shows a titled row of mode cards, one per item from DesktopItemLookup.helper, and a toggle
 * button that switches between one horizontally scrolled row and an expanded grid. The constructor
 * inflates the layout and tints the title and toggle with the theme accent. It then builds one
 * ModeCard per item and adds it both to modeContainer and to modeViews, in the same order.
 * setActiveStyle marks the matching card, and scrollToActive scrolls that card into view. If the
 * scroller has not been laid out yet, scrollToActive records scrollPending so that onLayout
 * retries it. setExpanded flips the state, animating the bounds change on the nearest
 * CollapsingHeaderLayout ancestor and rotating the toggle.
 */
package com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector;

import unnamed.LayoutMath;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

import java.util.ArrayList;

import unnamed.ClickDispatcher3;
import unnamed.ColorUtils3;
import unnamed.ConditionalClickListener;
import unnamed.DesktopItemLookup;
import unnamed.IconPlacement;
import unnamed.ItemInfo2;
import unnamed.MathUtils;
import unnamed.ModeCard;
import unnamed.ModePickedListener;
import unnamed.ModeSelectorLayout;
import unnamed.Refreshable;

public class LauncherModeSelectorView extends LinearLayout implements Refreshable {

    /**
     * Distance of 14dp, in pixels, kept between the active card and the scroller's edge when
     * scrollToActive brings the card into view.
     */
    public final float edgePadding;
    public final IconPlacement gridMetrics;
    public final TextView titleView;
    public final ImageButton toggleButton;
    public final HorizontalScrollView scroller;
    public final ModeSelectorLayout modeContainer;
    /**
     * Holds cards in the same order as DesktopItemLookup.helper, so the index returned by
     * DesktopItemLookup.indexOfId can pick a card from this list.
     */
    public final ArrayList<ModeCard> modeViews = new ArrayList<>();

    /**
     * While true the cards form a grid rather than a scrolled row, and scrollToActive does not
     * scroll.
     */
    public boolean expanded;
    /**
     * Stays Integer.MIN_VALUE until setActiveStyle is first called.
     */
    public int activeStyle = Integer.MIN_VALUE;
    /**
     * When true, the matching card is still shown as selected but is not marked in use.
     */
    public boolean styleLocked;
    /**
     * Set when scrollToActive ran before the scroller was laid out; onLayout sees it and retries
     * the scroll.
     */
    public boolean scrollPending;

    @Nullable
    public ModePickedListener modePickedListener;

    /**
     * Splits the screen width into four columns after removing both side margins and the three
     * gaps between columns. For example, a width of 1080 with sideMargin 40 and gap 20 gives (1080
     * - 80 - 60) / 4 = 235. The result is floored at 1 so a card width is never zero.
     */
    public static int calcItemWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        IconPlacement placement = IconPlacement.from(context);
        float available = Math.max(0, metrics.widthPixels - 2f * placement.sideMargin - 3f * placement.gap);
        return Math.max(1, Math.round(available / 4f));
    }

    /**
     * When collapsed, cards sit in one row at the fixed itemWidth with top 0. When expanded, four
     * columns share measuredWidth, and index % 4 gives the column while index / 4 gives the row.
     * For example, index 5 lands in column 1 of row 1, with top = height + rowGap. In both cases
     * height is width / aspectRatio + topPadding.
     */
    public static RectF computeItemBounds(int index, boolean isExpanded, float measuredWidth, IconPlacement metrics) {
        if (!isExpanded) {
            float left = LayoutMath.offsetAt(metrics.itemWidth, metrics.gap, index, metrics.sideMargin);
            float width = metrics.itemWidth;
            float height = width / metrics.aspectRatio + metrics.topPadding;
            return new RectF(left, 0f, left + width, height);
        }
        float usableWidth = measuredWidth - 2f * metrics.sideMargin - 3f * metrics.gap;
        float width = Math.max(0, usableWidth / 4f);
        float height = width / metrics.aspectRatio + metrics.topPadding;
        float left = LayoutMath.offsetAt(width, metrics.gap, index % 4, metrics.sideMargin);
        float top = (index / 4) * (height + metrics.rowGap);
        return new RectF(left, top, left + width, top + height);
    }

    public LauncherModeSelectorView(Context context) {
        this(context, null);
    }

    public LauncherModeSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // Attaches to this view, so the findViewById lookups below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.launcher_mode_selector, this, true);

        gridMetrics = IconPlacement.from(context);
        edgePadding = getResources().getDisplayMetrics().density * 14f;

        int accent = ColorUtils3.getThemeColor(context);

        titleView = findViewById(R.id.launcher_mode_title);
        titleView.setTextColor(accent);

        toggleButton = findViewById(R.id.launcher_mode_toggle);
        toggleButton.setImageTintList(ColorStateList.valueOf(accent));
        toggleButton.setOnClickListener(new ConditionalClickListener(22, this));

        scroller = findViewById(R.id.launcher_mode_scroller);
        modeContainer = new ModeSelectorLayout(this, context);
        scroller.addView(modeContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        for (ItemInfo2 item : (Iterable<ItemInfo2>) DesktopItemLookup.helper) {
            ModeCard card = new ModeCard(context);

            int styleCode = item.style;
            String name = context.getString(item.labelRes);
            card.style = styleCode;
            card.nameLabel.setText(name);
            card.accentColor = accent;

            GradientDrawable badgeBg = MathUtils.createGradientDrawable(1, accent);
            card.checkIcon.setBackground(badgeBg);

            // Called after style, label and accent are set, so the card draws with those values.
            card.updateViews();
            card.setOnClickListener(new ClickDispatcher3(26, this, card));

            modeContainer.addView(card);
            modeViews.add(card);
        }
    }

    public void setOnModePickedListener(@Nullable ModePickedListener listener) {
        modePickedListener = listener;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Stored before super.onMeasure so modeContainer has the current width when it is
        // measured.
        modeContainer.containerWidth = MeasureSpec.getSize(widthSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Completes a scroll that scrollToActive deferred because the scroller had not been laid
        // out.
        if (scrollPending) {
            scrollToActive();
        }
    }

    public void setActiveStyle(int styleCode) {
        activeStyle = styleCode;
        for (ModeCard card : modeViews) {
            boolean matches = card.getStyle() == styleCode;
            card.setSelected(matches);
            // A card counts as in use only when it matches the style and styles are not locked.
            card.setInUse(matches && !styleLocked);
        }
    }

    /**
     * Scrolls only when the active card is partly hidden; a card already fully visible leaves the
     * scroll position unchanged.
     */
    public final void scrollToActive() {
        if (expanded) {
            scrollPending = false;
            return;
        }
        HorizontalScrollView sv = scroller;
        if (!sv.isLaidOut()) {
            scrollPending = true;
            return;
        }
        scrollPending = false;

        int idx = DesktopItemLookup.indexOfId(activeStyle);
        // An unknown style or an index past the card list leaves the scroll position as it is.
        if (idx < 0 || idx >= modeViews.size()) return;

        ModeCard card = modeViews.get(idx);
        // Visible width excludes the scroller's own padding, so the edge checks below compare
        // against what is actually shown.
        int visibleWidth = sv.getWidth() - sv.getPaddingLeft() - sv.getPaddingRight();
        int scrollX = sv.getScrollX();
        int pad = Math.round(edgePadding);

        // If the card starts left of the view, it is aligned to the left edge; for example, card
        // left 500, pad 40 and scrollX 600 scroll to 460. If it ends past the right edge, it is
        // aligned to the right; card right 1200, pad 40, scrollX 0 and visibleWidth 1000 scroll to
        // 240.
        if (card.getLeft() - pad < scrollX) {
            sv.scrollTo(card.getLeft() - pad, 0);
        } else if (card.getRight() + pad > scrollX + visibleWidth) {
            sv.scrollTo(card.getRight() + pad - visibleWidth, 0);
        }
    }

    public final void setExpanded(boolean expand, boolean animate) {
        // Returning on an unchanged state keeps repeated calls from restarting the transition or
        // the rotation.
        if (expanded == expand) return;

        if (animate && isLaidOut()) {
            Transition transition = new ChangeBounds();
            transition.setDuration(280L);
            transition.setInterpolator(new PathInterpolator(0.2f, 0.7f, 0.2f, 1f));

            // Walks up the parents to the nearest CollapsingHeaderLayout, so that the header and
            // the content laid out below it animate together. It falls back to this view when no
            // such ancestor exists.
            View ancestor = this;
            ViewGroup target = null;
            while (ancestor != null) {
                if (ancestor instanceof CollapsingHeaderLayout) {
                    target = (CollapsingHeaderLayout) ancestor;
                    break;
                }
                ViewParent p = ancestor.getParent();
                ancestor = (p instanceof View) ? (View) p : null;
            }
            if (target == null) target = this;
            // Must start before expanded changes and requestLayout runs, so that the next layout
            // pass is the one that gets animated.
            TransitionManager.beginDelayedTransition(target, transition);
        }

        expanded = expand;
        modeContainer.requestLayout();

        if (expand) {
            // The grid shows every card from the start, so any horizontal scroll left over from
            // the row is reset.
            scroller.scrollTo(0, 0);
        }

        float targetRotation = expand ? 180f : 0f;
        View btn = toggleButton;
        // Cancelling first lets a quick second toggle start rotating from the button's current
        // angle.
        btn.animate().cancel();
        if (animate) {
            btn.animate()
                    .rotation(targetRotation)
                    .setDuration(200L)
                    .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
                    .start();
        } else {
            btn.setRotation(targetRotation);
        }

        // Describes the action the next tap performs: show fewer while expanded, show all while
        // collapsed.
        toggleButton.setContentDescription(getResources().getString(
                expand ? R.string.settings_mode_show_fewer : R.string.settings_mode_show_all));
    }

    @Override
    public final void refresh() {
        // Re-reads the theme accent so the title and toggle follow a theme change made after
        // construction.
        int accent = ColorUtils3.getThemeColor(getContext());
        titleView.setTextColor(accent);
        toggleButton.setImageTintList(ColorStateList.valueOf(accent));
    }
}

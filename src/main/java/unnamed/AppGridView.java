/*
 * Shows a scrolling grid of cards, one for each CreateType whose capture intent resolves to an
 * installed activity, under a title. refreshApps builds that filtered list. When the list changes,
 * refreshApps saves the card at the top of the viewport, rebuilds the views and posts a TaskRunner
 * that carries the saved anchor. rebuild clears every child view and viewsByApp, then lays the
 * cards out in rows of `columns`. onMeasure sets 1 or 2 columns from the width and font scale, and
 * setPalette recolours everything; both of these also go through rebuild. viewsByApp links each
 * type to its card in layout order, and computeTopVisible reads positions from it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppGridView extends ScrollView {
    public final DeskView listener;
    /**
     * Filled by rebuild in the same order as apps, so iterating it visits the cards top to bottom
     * and left to right. computeTopVisible depends on that order.
     */
    public final LinkedHashMap viewsByApp = new LinkedHashMap();
    public final LinearLayout container;
    /**
     * Starts at 2. onMeasure may switch it to 1, which rebuilds the grid.
     */
    public int columns = 2;
    /**
     * Empty until refreshApps runs, so the rebuild in the constructor shows only the title.
     */
    public List apps = Collections.EMPTY_LIST;
    /**
     * rebuild reads the text, secondary text, card background and accent colours from this
     * palette. Replacing it through setPalette recolours the grid.
     */
    public ColorPalette palette = ColorPalette.of(-16221044, "light", false);

    public AppGridView(Context context, DeskView listener) {
        super(context);
        this.listener = listener;
        setVerticalScrollBarEnabled(false);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        // The 12dp left and right padding adds up to the 24dp that onMeasure subtracts before it
        // chooses a column count.
        this.container.setPadding(UiUtils.dpToPx(context, 12.0f), UiUtils.dpToPx(context, 4.0f), UiUtils.dpToPx(context, 12.0f), UiUtils.dpToPx(context, 14.0f));
        addView(this.container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        rebuild();
    }

    /**
     * Finds the first card whose bottom edge lies below the current scroll position. A card's top
     * is its own top plus its row's top, so it is measured in the container's coordinates. The
     * anchor holds that card's type name and its offset from scrollY. Example: scrollY 300, card
     * top 250, height 120; 370 > 300, so the offset is -50 because the card is partly scrolled
     * off. With no cards, or when every card is above the viewport, the name is null and the
     * offset is 0.
     */
    public final CacheKey3 computeTopVisible() {
        Iterator it = this.viewsByApp.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return new CacheKey3(LauncherTab.CREATE, null, null, 0, -1);
            }
            Map.Entry entry = (Map.Entry) it.next();
            View view = (View) entry.getValue();
            // Each card's parent is its row LinearLayout, not the container, so the row's top has
            // to be added.
            int top = view.getTop() + ((View) view.getParent()).getTop();
            if (top + view.getHeight() > getScrollY()) {
                return new CacheKey3(LauncherTab.CREATE, null, ((CreateType) entry.getKey()).name(), top - getScrollY(), -1);
            }
        }
    }

    public final void refreshApps() {
        Context context = getContext();
        ArrayList arrayList = new ArrayList();
        for (CreateType createType : CreateType.values()) {
            // A null intent means the type has no capture action, so it is left out.
            Intent intent = ContentUtils.buildCaptureIntent(createType);
            if (intent != null) {
                try {
                    // A type is kept only when some installed activity handles its intent. A
                    // SecurityException from the lookup drops the type in the same way as no
                    // match.
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        continue;
                    }
                } catch (SecurityException e) {
                    continue;
                }
                arrayList.add(createType);
            }
        }
        // List equality compares the elements in order. An unchanged list skips the rebuild and
        // keeps the scroll position as it is.
        if (!arrayList.equals(this.apps)) {
            // The anchor has to be read before rebuild, because rebuild clears viewsByApp and
            // replaces every card.
            CacheKey3 top = computeTopVisible();
            this.apps = arrayList;
            rebuild();
            // Posted so it runs after the rebuilt views have been laid out, not against views that
            // are not yet measured.
            post(new TaskRunner(15, this, top));
        }
    }

    public final void rebuild() {
        ViewGroup container2 = this.container;
        container2.removeAllViews();
        this.viewsByApp.clear();
        TextView title = StartView.createTitleView(getContext(), R.string.desk_start_create);
        title.setTextColor(this.palette.textColor);
        title.setPadding(0, UiUtils.dpToPx(getContext(), 6.0f), 0, UiUtils.dpToPx(getContext(), 12.0f));
        container2.addView(title);
        LinearLayout row = null;
        for (int i = 0; i < this.apps.size(); i++) {
            // Starts a new row every `columns` items. With 2 columns, items 0 and 1 share the
            // first row and item 2 opens the second row.
            if (i % this.columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowLp.bottomMargin = UiUtils.dpToPx(getContext(), 8.0f);
                container2.addView(row, rowLp);
            }
            CreateType cfg = (CreateType) this.apps.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setMinimumHeight(UiUtils.dpToPx(getContext(), 98.0f));
            item.setPadding(UiUtils.dpToPx(getContext(), 12.0f), UiUtils.dpToPx(getContext(), 12.0f), UiUtils.dpToPx(getContext(), 12.0f), UiUtils.dpToPx(getContext(), 12.0f));
            Context context = getContext();
            item.setBackground(UiUtils.createStateDrawable(9.0f, this.palette.cardBackgroundColor, context));
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(cfg.iconRes);
            icon.setImageTintList(ColorStateList.valueOf(this.palette.accentColor));
            // The icon and both texts are hidden from accessibility. The card's content
            // description, set below, reads the title and description together instead.
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            item.addView(icon, new LinearLayout.LayoutParams(UiUtils.dpToPx(getContext(), 24.0f), UiUtils.dpToPx(getContext(), 24.0f)));
            int textColor = this.palette.textColor;
            TextView titleView = new TextView(getContext());
            UiUtils.applyFontWeight(titleView, 400);
            titleView.setText(cfg.titleRes);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            titleView.setTextColor(textColor);
            titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            UiUtils.applyFontWeight(titleView, 600);
            titleView.setPadding(0, UiUtils.dpToPx(getContext(), 8.0f), 0, 0);
            item.addView(titleView);
            int secondaryColor = this.palette.secondaryTextColor;
            TextView desc = new TextView(getContext());
            UiUtils.applyFontWeight(desc, 400);
            desc.setText(cfg.descriptionRes);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            desc.setTextColor(secondaryColor);
            desc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            desc.setPadding(0, UiUtils.dpToPx(getContext(), 3.0f), 0, 0);
            item.addView(desc);
            item.setContentDescription(getContext().getString(cfg.titleRes) + ", " + getContext().getString(cfg.descriptionRes));
            // The click handler receives this view and the card's type.
            item.setOnClickListener(new ClickDispatcher3(9, this, cfg));
            // Width 0 with weight 1 makes every cell, including the spacer below, take an equal
            // share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            // Only cells after the first in a row get the 8dp gap, so the row stays flush with the
            // padding on both sides.
            if (i % this.columns != 0) {
                lp.leftMargin = UiUtils.dpToPx(getContext(), 8.0f);
            }
            row.addView(item, lp);
            this.viewsByApp.put(cfg, item);
        }
        // Pad an incomplete last row so its cells keep their width
        if (row != null && this.apps.size() % this.columns != 0) {
            // Only one spacer is added. With 2 columns and 3 apps, the second row holds item 2 and
            // this spacer, so item 2 stays half width.
            View spacer = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            // Same margin as any non-first cell, so the spacer lines up under the second column.
            lp.leftMargin = UiUtils.dpToPx(getContext(), 8.0f);
            row.addView(spacer, lp);
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int newColumns;
        // The available width in dp, minus the container's 24dp of horizontal padding.
        float widthDp = UiUtils.pxToDp(getContext(), View.MeasureSpec.getSize(widthSpec)) - 24.0f;
        // Example: a 320dp width leaves 296, which is 240 or more, so 2 columns unless fontScale
        // is 1.5 or larger. A 260dp width leaves 236, so 1 column.
        if (getResources().getConfiguration().fontScale >= 1.5f || widthDp < 240.0f) {
            newColumns = 1;
        } else {
            newColumns = 2;
        }
        // Rebuilds only when the column count changes, and before super.onMeasure, so the new row
        // structure is the one that gets measured.
        if (newColumns != this.columns) {
            this.columns = newColumns;
            rebuild();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setPalette(ColorPalette palette) {
        this.palette = palette;
        // The anchor is taken before rebuild replaces the cards, then posted so the scroll
        // position is restored after the next layout.
        CacheKey3 top = computeTopVisible();
        rebuild();
        post(new TaskRunner(15, this, top));
    }
}

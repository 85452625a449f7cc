/*
 * Builds a bar of category tabs, horizontal or vertical, from a list of ConfigSnapshot items and
 * rebuilds its child views whenever size, theme color or layout changes. updateLayout drives the
 * flow: computeDimensions sets bar size, paddings, spacing and tab extents from the mode fields;
 * applyBackgrounds picks the one container that carries the bar fill; updateContainerParams sizes
 * the scroll views and containers; populateTabs recreates one FrameLayout per item with icon,
 * label, pill background and selection indicator. The container fields are assigned from outside
 * and may be null, so most methods check them first. Clicks report the category id through
 * tabClickListener, and selectedId decides which tab is drawn as selected.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.Collections;
import java.util.List;

public final class CategoryTabsView extends FrameLayout {

    /**
     * Shared paint reused by measureItemWidth and populateTabs for measuring text; every caller
     * sets the text size right before measuring, so a size left over from an earlier call never
     * affects the result.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public ScrollView verticalScroll;
    public LinearLayout tabContainer;
    public FrameLayout singleContainer;
    public HorizontalScrollView horizontalScroll;
    public FrameLayout fixedContainer;
    public OnCategoryTabClickListener tabClickListener;
    public boolean vertical;
    public boolean multiPane;
    public boolean refreshScheduled;
    /**
     * Raw list holding ConfigSnapshot entries; it starts empty so size(), isEmpty() and iteration
     * work before any data arrives.
     */
    public List items = Collections.emptyList();
    /**
     * Integer.MIN_VALUE acts as no selection: a tab is selected only when its category id equals
     * this value.
     */
    public int selectedId = Integer.MIN_VALUE;
    /**
     * barSize through itemHeight are recomputed by computeDimensions on every updateLayout and
     * stay 0 until then.
     */
    public int barSize;
    public int sidePadding;
    public int sidePaddingV;
    public int itemSpacing;
    /**
     * primaryExtent is always a tab's width and secondaryExtent its height, in either orientation.
     */
    public int primaryExtent;
    public int secondaryExtent;
    public int iconSize;
    public int itemHeight;
    public int layoutMode = 0;
    /**
     * Mode codes read throughout: displayMode 1 hides the icon and 2 hides the label; labelMode 1
     * with displayMode 0 stacks the icon above the label; scrollMode 1 on a vertical bar gives the
     * compact tabs.
     */
    public int displayMode = 0;
    public int labelMode = 0;
    public int scrollMode = 0;
    /**
     * Theme colorPrimary at full alpha; setThemeColor falls back to this same value when given a
     * fully transparent color.
     */
    public int themeColor = ColorUtils.withAlpha(IconLabelUtils.resolveColorOrDefault(getContext(), R.attr.colorPrimary), 255);

    public CategoryTabsView(Context context) {
        super(context);
        // Lets child content draw into this view's padding instead of being cut at it.
        setClipToPadding(false);
    }

    // Shrinks items to fit the available space, but never below 3/5 of the base size.
    public final int measureItemSize(int itemCount, boolean vertical) {
        int baseSize = vertical ? LauncherUtils.dpToPxInt(56.0F) : LauncherUtils.dpToPxInt(56.0F);
        // The floor is 3/5 of the base, rounded, and at least 1; for example a base of 147 px
        // gives round(88.2) = 88.
        int minSize = Math.max(1, Math.round((float) baseSize * 3.0F / 5.0F));
        int availableSpace;
        if (vertical) {
            availableSpace = this.availableHeight();
        } else {
            int parentWidth = this.getWidth();
            // Before the first layout getWidth() is 0, so the display width is used instead.
            availableSpace = Math.max(0, parentWidth <= 0 ? this.getResources().getDisplayMetrics().widthPixels : parentWidth);
        }
        // With no known space or no items the base size is returned unchanged.
        if (availableSpace > 0 && itemCount > 0) {
            int padding = vertical ? this.sidePaddingV : this.sidePadding;
            int usableSpace = availableSpace - 2 * padding;
            // Example: 400 px available, padding 14, 5 items, spacing 11: (400 - 28) / 5 - 11 =
            // 63, which is below a 147 base, so the floor of 88 is returned.
            int computedSize = usableSpace / itemCount - this.itemSpacing;
            if (computedSize < baseSize) {
                return Math.max(minSize, computedSize);
            }
        }
        return baseSize;
    }

    /**
     * Exactly one container, scrollParent, may carry the bar fill; each other non-null container
     * has its background cleared so a fill never doubles up after a mode change.
     */
    public final void applyBackgrounds() {
        if (this.tabContainer == null) {
            return;
        }

        View contentContainer = this.tabContainer;
        View scrollParent;
        // Vertical multi-pane bars use singleContainer, horizontal bars use fixedContainer when
        // present, and anything else falls back to the tab container itself.
        if (this.multiPane && this.vertical && this.singleContainer != null) {
            scrollParent = this.singleContainer;
        } else if (!this.vertical && this.fixedContainer != null) {
            scrollParent = this.fixedContainer;
        } else {
            scrollParent = contentContainer;
        }

        if (contentContainer != scrollParent) {
            contentContainer.setBackground(null);
        }
        if (this.fixedContainer != null && this.fixedContainer != scrollParent) {
            this.fixedContainer.setBackground(null);
        }
        if (this.horizontalScroll != null && this.horizontalScroll != scrollParent) {
            this.horizontalScroll.setBackground(null);
        }
        if (this.singleContainer != null && this.singleContainer != scrollParent) {
            this.singleContainer.setBackground(null);
        }
        if (this.verticalScroll != null && this.verticalScroll != scrollParent) {
            this.verticalScroll.setBackground(null);
        }

        // Scroll mode 0 and the highlighted style get no fill; otherwise a translucent theme-color
        // fill with alpha round(157.59) = 158 of 255.
        if (this.scrollMode == 0 || this.shouldShowHighlight()) {
            scrollParent.setBackground(null);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(ColorUtils.withAlpha(this.themeColor, Math.round(157.59F)));
            // Compact layout squares the corners; otherwise the radius is a third of barSize, e.g.
            // 147 / 3 = 49 px.
            background.setCornerRadius(this.isCompactLayout() ? 0.0F : (float) this.barSize / 3.0F);
            scrollParent.setBackground(background);
        }
    }

    /**
     * Falls back in order: the parent height minus this view's vertical margins (vertical
     * multi-pane only), then this view's own height, then the display height; the result is never
     * negative.
     */
    public final int availableHeight() {
        int availableHeight = 0;
        if (this.vertical && this.multiPane && this.getParent() instanceof View) {
            availableHeight = ((View) this.getParent()).getHeight();
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                availableHeight -= marginParams.topMargin + marginParams.bottomMargin;
            }
        }

        // A parent not yet laid out, or margins larger than its height, leave 0 or less here and
        // fall through to the next source.
        if (availableHeight <= 0) {
            availableHeight = this.getHeight();
        }

        if (availableHeight <= 0) {
            availableHeight = this.getResources().getDisplayMetrics().heightPixels;
        }

        return Math.max(0, availableHeight);
    }

    /**
     * Horizontal bars with labels sum each tab's measured width plus one itemSpacing on top of
     * both side paddings, the same widths and margins populateTabs gives the tabs; other bars pass
     * primaryExtent, spacing, count and padding to Formatter.computeOffset.
     */
    public final int contentWidth() {
        if (!this.vertical && this.displayMode != 2) {
            int totalWidth = this.sidePadding * 2;
            for (ConfigSnapshot item : (List<ConfigSnapshot>) this.items) {
                totalWidth += this.measureItemWidth(AppCategory.titleOf(getContext(), item.settings)) + this.itemSpacing;
            }

            return totalWidth;
        } else {
            int contentWidth = this.sidePadding * 2;
            int itemCount = this.items.size();
            return Formatter.computeOffset(this.primaryExtent, this.itemSpacing, itemCount, contentWidth);
        }
    }

    public final int contentHeight() {
        // Compact tabs share the whole available height by weight, so the content is exactly that
        // height, at least 1.
        if (this.isCompactLayout()) {
            return Math.max(1, this.availableHeight());
        } else {
            int contentHeight = this.sidePaddingV * 2;
            int itemCount = this.items.size();
            // Non-compact height comes from Formatter.computeOffset with tab height, spacing,
            // count and both vertical paddings.
            return Formatter.computeOffset(this.secondaryExtent, this.itemSpacing, itemCount, contentHeight);
        }
    }

    /**
     * Width is the content width clamped to 1..view width. The display width is used while the
     * view is unmeasured.
     */
    public final FrameLayout.LayoutParams buildScrollParams() {
        int parentWidth = this.getWidth();
        int screenWidth = parentWidth > 0 ? parentWidth : this.getResources().getDisplayMetrics().widthPixels;
        int maxWidth = Math.max(0, screenWidth);
        int calculatedWidth;
        // Horizontal icon-only bars in scroll mode 1 recompute the tab size from the current width
        // through measureItemSize instead of reading the stored extent.
        if (!this.vertical && this.scrollMode == 1 && this.displayMode == 2) {
            int itemCount = this.items.size();
            int itemSize = this.measureItemSize(itemCount, false);
            int totalWidth = this.sidePadding * 2;
            calculatedWidth = Formatter.computeOffset(itemSize, this.itemSpacing, itemCount, totalWidth);
        } else {
            calculatedWidth = this.contentWidth();
        }

        int finalWidth = maxWidth > 0 ? Math.max(1, Math.min(calculatedWidth, maxWidth)) : Math.max(1, calculatedWidth);
        // Height is always barSize, centered within this view.
        return new FrameLayout.LayoutParams(finalWidth, this.barSize, Gravity.CENTER);
    }

    public final int measureItemWidth(String title) {
        // Text size is 11 when the icon is stacked over the label and 13 otherwise; the measured
        // width is rounded up so the label is never narrower than its text.
        float textSize = (float) LauncherUtils.dpToPxInt(this.displayMode == 0 && this.labelMode == 1 ? 11.0F : 13.0F);
        this.textPaint.setTextSize(textSize);
        int textWidth = (int) Math.ceil((double) this.textPaint.measureText(title));
        int horizontalPadding = LauncherUtils.dpToPxInt(9.0F) * 2;
        int textPadding = LauncherUtils.dpToPxInt(2.0F);
        // Label-only tabs: text plus 9 on each side and 2 extra, with a floor of 72.
        if (this.displayMode == 1) {
            return Math.max(LauncherUtils.dpToPxInt(72.0F), textWidth + horizontalPadding + textPadding);
        } else {
            int iconWidth = this.iconSize + LauncherUtils.dpToPxInt(4.0F);
            // Stacked tabs take the wider of icon and text plus side padding; inline tabs add
            // icon, a 4 gap, text and paddings, e.g. icon 72, gap 12, text 100, paddings 54 and 6
            // give 244. Every branch keeps the 72 floor.
            if (this.labelMode == 1) {
                return Math.max(LauncherUtils.dpToPxInt(72.0F), Math.max(this.iconSize, textWidth + textPadding) + horizontalPadding);
            } else {
                return Math.max(LauncherUtils.dpToPxInt(72.0F), iconWidth + textWidth + horizontalPadding + textPadding);
            }
        }
    }

    public void setOnCategoryTabClickListener(OnCategoryTabClickListener listener) {
        // Replaces any earlier listener; with null, tab clicks are ignored because the click
        // handler checks it.
        this.tabClickListener = listener;
    }

    public void setThemeColor(int color) {
        // A fully transparent color means use the theme default; any other color is forced to full
        // alpha.
        int resolvedColor = Color.alpha(color) == 0 ? ColorUtils.withAlpha(IconLabelUtils.resolveColorOrDefault(this.getContext(), R.attr.colorPrimary), 255) : ColorUtils.withAlpha(color, 255);
        // Work happens only when the resolved color changes, so repeated calls with the same color
        // do not rebuild the tabs.
        if (this.themeColor != resolvedColor) {
            this.themeColor = resolvedColor;
            this.applyBackgrounds();
            this.populateTabs();
        }
    }

    public final void updateLayout() {
        int itemCount = this.items.size();
        boolean isVertical = this.vertical;
        // computeDimensions must run first: the padding, backgrounds, container sizes and tabs
        // below all read the values it sets.
        this.computeDimensions(itemCount, isVertical);
        // Precondition: tabContainer is set, since its padding is changed here directly.
        this.tabContainer.setPadding(this.sidePadding, this.sidePaddingV, this.sidePadding, this.sidePaddingV);
        this.applyBackgrounds();
        this.updateContainerParams();
        this.populateTabs();
    }

    public final void populateTabs() {
        if (this.tabContainer != null) {
            // Tabs are rebuilt from scratch on every call, so child i always matches items[i],
            // which updateSelection relies on.
            this.tabContainer.removeAllViews();

            for (ConfigSnapshot category : (List<ConfigSnapshot>) this.items) {
                ViewGroup parent = this.tabContainer;
                AppCategory settings = category.settings;
                // Copied to a local so each click handler reports its own tab's id.
                int categoryId = settings.categoryId;
                String title = AppCategory.titleOf(this.getContext(), settings);
                boolean isSelected = this.selectedId == category.settings.categoryId;

                FrameLayout tabView = new FrameLayout(this.getContext());
                tabView.setClickable(true);
                tabView.setFocusable(true);
                tabView.setContentDescription(title);

                // Horizontal bars with labels size each tab to its measured label; every other
                // case uses primaryExtent.
                int minItemSize = (!this.vertical && this.displayMode != 2) ? this.measureItemWidth(title) : this.primaryExtent;
                int calculatedHeight;
                if (this.isCompactLayout()) {
                    // Compact layout gives each tab an equal share of the height.
                    calculatedHeight = this.itemMaxHeight();
                } else if (this.vertical && this.scrollMode == 0 && this.displayMode != 2) {
                    // Tall enough for the wrapped label (plus the icon when stacked above it).
                    boolean stackedLabel = this.displayMode == 0 && this.labelMode == 1;
                    int labelPadding = LauncherUtils.dpToPxInt(9.0F) * 2;
                    int stackPadding = LauncherUtils.dpToPxInt(stackedLabel ? 4 : 0) * 2;
                    int labelWidth = Math.max(1, this.primaryExtent - labelPadding);
                    this.textPaint.setTextSize(stackedLabel
                            ? LauncherUtils.dpToPxInt(AppDrawerSettings.isGridLayout(this.layoutMode) && this.scrollMode == 0 && this.displayMode == 0 && this.labelMode == 1 ? 10.0F : 11.0F)
                            : LauncherUtils.dpToPxInt(13.0F));
                    // includePad(true) counts font padding so the computed height is not shorter
                    // than the label TextView will be; the text sizes follow those the label
                    // receives further down.
                    int labelHeight = StaticLayout.Builder.obtain(title, 0, title.length(), this.textPaint, labelWidth).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(true).build().getHeight() + stackPadding;
                    if (this.displayMode == 0) {
                        labelHeight += this.iconSize + LauncherUtils.dpToPxInt(0.5F);
                    }
                    // The tab is never shorter than secondaryExtent, even for a one-line label.
                    calculatedHeight = Math.max(this.secondaryExtent, labelHeight);
                } else {
                    calculatedHeight = this.secondaryExtent;
                }
                // Both minimums take the smaller of the tab's width and height.
                int selectableSize = Math.min(minItemSize, calculatedHeight);

                tabView.setMinimumWidth(selectableSize);
                tabView.setMinimumHeight(selectableSize);
                tabView.setOnClickListener(v -> {
                    if (this.tabClickListener != null) {
                        this.tabClickListener.onCategoryTabClick(categoryId);
                    }
                });

                GradientDrawable tabBackground;
                // Scroll mode 1 tabs get no pill; others get a fully rounded pill whose radius is
                // half the height, alpha 188 when selected and 58 otherwise.
                if (this.scrollMode == 1) {
                    tabBackground = null;
                } else {
                    tabBackground = MathUtils.createGradientDrawable(0);
                    tabBackground.setCornerRadius((float) calculatedHeight / 2.0F);
                    int alpha = isSelected ? 188 : 58;
                    tabBackground.setColor(ColorUtils.withAlpha(this.themeColor, alpha));
                }
                tabView.setBackground(tabBackground);

                LinearLayout content = new LinearLayout(this.getContext());
                content.setGravity(Gravity.CENTER);
                content.setClipToPadding(false);
                content.setClipChildren(false);

                boolean showIcon = this.displayMode != 1;
                boolean showText = this.displayMode != 2;
                // iconFirst means the icon sits above the label; isCompact marks vertical bars in
                // scroll mode 1.
                boolean iconFirst = this.displayMode == 0 && this.labelMode == 1;
                boolean isCompact = this.vertical && this.scrollMode == 1;

                // Orientation 1 is vertical: stacked icon and label, or compact tabs showing both;
                // 0 lays them side by side.
                content.setOrientation(iconFirst || isCompact && showIcon && showText ? 1 : 0);

                // Horizontal padding is 0 without text, 7 for compact label-only tabs, 0 for other
                // compact tabs and 9 otherwise; vertical padding is 3 compact, 4 stacked, 0
                // inline.
                int horizontalPadding = LauncherUtils.dpToPxInt(!showText ? 0.0F : (isCompact ? (this.scrollMode == 1 && this.displayMode == 1 ? 7 : 0) : 9));
                int verticalPadding = LauncherUtils.dpToPxInt(isCompact ? 3 : (content.getOrientation() == 1 ? 4 : 0));
                content.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                if (showIcon) {
                    ImageView iconView = new ImageView(this.getContext());
                    iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    int categoryIcon = UiUtils.resolveLanguageCode(settings);
                    // A result of 0 has no drawable to load, so the generic tab icon is used.
                    if (categoryIcon == 0) {
                        categoryIcon = R.drawable.ic_cat_tab;
                    }

                    // -1 is opaque white; unselected icons and labels use white at alpha 220.
                    int iconColor = isSelected ? -1 : ColorUtils.withAlpha(-1, 220);
                    Drawable drawable = AppCompatResources.getDrawable(this.getContext(), categoryIcon);
                    if (drawable != null) {
                        // mutate() before tinting keeps the tint from reaching other users of the
                        // same drawable resource.
                        drawable = drawable.mutate();
                        DrawableCompat.setTint(drawable, iconColor);
                    }
                    iconView.setImageDrawable(drawable);

                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
                    if (showText) {
                        // Stacked icons get a small gap below them; inline icons get a 4 gap at
                        // the end, before the label.
                        if (content.getOrientation() == 1) {
                            iconParams.bottomMargin = LauncherUtils.dpToPxInt(0.5F);
                            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                        } else {
                            iconParams.setMarginEnd(LauncherUtils.dpToPxInt(4.0F));
                            iconParams.gravity = Gravity.CENTER_VERTICAL;
                        }
                    }
                    content.addView(iconView, iconParams);
                }

                if (showText) {
                    TextView labelView = new TextView(this.getContext());
                    labelView.setText(title);
                    labelView.setGravity(Gravity.CENTER);
                    // Compact tabs showing icon and label pad the label by 4 on each side; the
                    // same 8 total is subtracted from the wrap width below.
                    if (this.vertical && this.scrollMode == 1 && this.displayMode == 0) {
                        int padding = LauncherUtils.dpToPxInt(4.0F);
                        labelView.setPadding(padding, 0, padding, 0);
                    }

                    // Non-compact bars in scroll mode 0 let labels wrap freely; other non-compact
                    // cases stay on one line with an end ellipsis.
                    boolean multiLine = this.scrollMode == 0 && this.displayMode != 2;
                    int maxLines = Integer.MAX_VALUE;
                    if (isCompact) {
                        labelView.setSingleLine(false);

                        int compactWidth;
                        int labelPadding;
                        if (this.isCompactLayout()) {
                            // Fall back to a single line when the wrapped label does not fit the slot.
                            int horizontalPadding1 = LauncherUtils.dpToPxInt(this.scrollMode == 1 && this.displayMode == 1 ? 7 : 0) * 2;
                            int verticalPadding1 = LauncherUtils.dpToPxInt(3.0F) * 2;
                            labelPadding = this.vertical && this.scrollMode == 1 && this.displayMode == 0 ? LauncherUtils.dpToPxInt(4.0F) * 2 : 0;
                            compactWidth = Math.max(1, this.primaryExtent - horizontalPadding1 - labelPadding);
                            // Measured at size 9, the same size the compact label is given below.
                            this.textPaint.setTextSize((float) LauncherUtils.dpToPxInt(9.0F));

                            StaticLayout layout = StaticLayout.Builder.obtain(title, 0, title.length(), this.textPaint, compactWidth).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
                            int textHeight = layout.getHeight() + verticalPadding1;
                            if (showIcon) {
                                textHeight += this.iconSize + LauncherUtils.dpToPxInt(0.5F);
                            }

                            // Example: slot height 120, text 40, padding 6 and icon with gap 74
                            // total 120, which is not above the slot, so the label may wrap; one
                            // more pixel forces a single line.
                            if (textHeight > this.itemMaxHeight()) {
                                maxLines = 1;
                            }
                        } else {
                            // Compact vertical bars outside the grid layout always truncate their
                            // labels to one line.
                            maxLines = 1;
                        }

                        labelView.setMaxLines(maxLines);
                        if (maxLines == 1) {
                            labelView.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            labelView.setEllipsize(null);
                        }

                        labelView.setIncludeFontPadding(false);
                        // No font padding and a 0.94 line spacing keep wrapped size-9 labels
                        // within the compact slot.
                        labelView.setLineSpacing(0.0F, 0.94F);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                    } else if (multiLine) {
                        labelView.setSingleLine(false);
                        labelView.setMaxLines(Integer.MAX_VALUE);
                        labelView.setEllipsize(null);
                    } else {
                        labelView.setSingleLine(true);
                        labelView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    // Compact labels already got size 9 above; the rest get 10 or 11 when stacked
                    // and 13 when inline.
                    if (!isCompact) {
                        if (iconFirst) {
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AppDrawerSettings.isGridLayout(this.layoutMode) && this.scrollMode == 0 && this.displayMode == 0 && this.labelMode == 1 ? 10.0F : 11.0F);
                        } else {
                            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                        }
                    }

                    labelView.setTextColor(isSelected ? -1 : ColorUtils.withAlpha(-1, 220));
                    boolean inlineIconAndText = showIcon && showText && content.getOrientation() == 0;
                    // Width is match parent when stacked, wrap content beside an icon, or 0 with
                    // weight 1 so a lone inline label fills the row.
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(content.getOrientation() == 1 ? -1 : (inlineIconAndText ? -2 : 0), LinearLayout.LayoutParams.WRAP_CONTENT, content.getOrientation() == 0 && !inlineIconAndText ? 1.0F : 0.0F);
                    textParams.gravity = Gravity.CENTER;
                    content.addView(labelView, textParams);
                }

                tabView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                View indicator = new View(this.getContext());
                // The indicator keeps its space. It only shows
                // outside scroll mode 0.
                indicator.setVisibility(isSelected && this.scrollMode != 0 ? View.VISIBLE : View.INVISIBLE);

                // White indicator on dark theme colors, a darkened theme color otherwise.
                GradientDrawable indicatorDrawable = new GradientDrawable();
                indicatorDrawable.setColor(ColorUtils.luminance(this.themeColor) < 0.5 ? -1 : ColorUtils.blend(this.themeColor, 0.35F, -16777216));
                indicatorDrawable.setCornerRadius((float) LauncherUtils.dpToPxInt(2.0F));
                indicator.setBackground(indicatorDrawable);

                int minIndicatorSize = LauncherUtils.dpToPxInt(48.0F);
                // Indicator length follows the tab's height on vertical bars and width on
                // horizontal ones, capped at barSize minus 10 and never below 24; e.g. width 300,
                // bar 147 and a 30 px deduction give 117.
                int indicatorSize = this.vertical ? Math.max(minIndicatorSize / 2, Math.min(calculatedHeight, this.barSize - LauncherUtils.dpToPxInt(10.0F))) : Math.max(minIndicatorSize / 2, Math.min(minItemSize, this.barSize - LauncherUtils.dpToPxInt(10.0F)));
                FrameLayout.LayoutParams indicatorParams;
                if (this.vertical) {
                    // Right edge, or left edge for layout mode 2; vertically centered.
                    indicatorParams = new FrameLayout.LayoutParams(this.itemHeight, indicatorSize, (this.layoutMode != 2 ? 5 : 3) | 0x10);
                } else {
                    // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, a line along the bottom edge
                    // itemHeight thick.
                    indicatorParams = new FrameLayout.LayoutParams(indicatorSize, this.itemHeight, 81);
                }

                // Icon-with-label tabs in scroll mode 1 sit flush with the edge; all others are
                // inset by 1.
                int indicatorOffset = this.scrollMode == 1 && this.displayMode == 0 ? 0 : LauncherUtils.dpToPxInt(1.0F);
                if (!this.vertical) {
                    indicatorParams.bottomMargin = indicatorOffset;
                } else if (this.layoutMode == 2) {
                    indicatorParams.leftMargin = indicatorOffset;
                } else {
                    indicatorParams.rightMargin = indicatorOffset;
                }

                tabView.addView(indicator, indicatorParams);
                ViewGroup.MarginLayoutParams tabParams;
                if (this.isCompactLayout()) {
                    // Height 0 with weight 1 makes the LinearLayout split its height evenly among
                    // the tabs.
                    tabParams = new LinearLayout.LayoutParams(minItemSize, 0, 1.0F);
                } else {
                    tabParams = new LinearLayout.LayoutParams(minItemSize, calculatedHeight);
                }

                // Half the spacing on each side along the bar's axis puts a full itemSpacing
                // between neighbours; vertical compact-layout tabs get no margins.
                int margin = this.itemSpacing;
                if (this.vertical && !this.isCompactLayout()) {
                    tabParams.setMargins(0, margin / 2, 0, margin / 2);
                } else if (!this.vertical) {
                    tabParams.setMargins(margin / 2, 0, margin / 2, 0);
                }

                tabView.setLayoutParams(tabParams);
                parent.addView(tabView);
            }

            // Container params are refreshed after the children exist so sizes derived from the
            // items match the new tabs.
            this.updateContainerParams();
            this.tabContainer.requestLayout();
            this.tabContainer.invalidate();
            this.requestLayout();
            this.invalidate();
            // Horizontal and multi-pane bars post a LayoutRunnable with code 1, which runs on a
            // later pass of the UI thread.
            if (!this.vertical || this.multiPane) {
                post(new LayoutRunnable(this, 1));
            }
        }
    }

    /** Whether the tabs are longer than the bar, so that they scroll. */
    public final boolean shouldScroll() {
        if (vertical) {
            // Vertical bars compare content height with available height; horizontal bars compare
            // content width with their own width, or the display width before layout.
            return contentHeight() > availableHeight();
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return contentWidth() > width;
    }

    /** Scrolls the selected tab into view. */
    public final void updateSelection() {
        if (tabContainer == null) {
            return;
        }
        // Relies on populateTabs adding one child per item in list order; the loop stops at the
        // shorter of the two counts if they differ.
        for (int i = 0; i < items.size() && i < tabContainer.getChildCount(); i++) {
            if (((ConfigSnapshot) items.get(i)).settings.categoryId == selectedId) {
                View tab = tabContainer.getChildAt(i);
                // The horizontal scroll view takes priority when both are set; with neither,
                // nothing scrolls.
                if (horizontalScroll != null) {
                    horizontalScroll.smoothScrollTo(tab.getLeft(), 0);
                } else if (verticalScroll != null) {
                    verticalScroll.smoothScrollTo(0, tab.getTop());
                }
                return;
            }
        }
    }

    /** Whether any category tab is shown in the bar. */
    public final boolean hasTabs() {
        return items != null && !items.isEmpty();
    }

    public final boolean isCompactLayout() {
        // Compact layout needs a grid layoutMode, per AppDrawerSettings.isGridLayout, together
        // with scroll mode 1.
        return AppDrawerSettings.isGridLayout(layoutMode) && scrollMode == 1;
    }

    public final boolean shouldShowHighlight() {
        // When true, applyBackgrounds leaves the bar unfilled.
        return !this.vertical &&
                AppDrawerSettings.sanitizeBarStyle(layoutMode) == 0 &&
                scrollMode == 1;
    }

    public final boolean hasSpecialLabel() {
        // For displayMode 0, 1 and 2 the three clauses together reduce to: not a grid layout and
        // scroll mode 1.
        return !AppDrawerSettings.isGridLayout(this.layoutMode) && ((this.scrollMode == 1 && this.displayMode == 2) || (this.scrollMode == 1 && this.displayMode == 1) || (this.scrollMode == 1 && this.displayMode == 0));
    }

    public final int itemMaxHeight() {
        // An empty list counts as one item so the division below is never by zero.
        int safeCount = Math.max(1, this.items.size());

        int viewHeight = this.getHeight();
        int safeHeight = viewHeight > 0 ? viewHeight : this.availableHeight();
        int usableHeight = Math.max(1, safeHeight - this.sidePaddingV * 2);

        // Example: height 600, sidePaddingV 15 and 4 items give (600 - 30) / 4 = 142; the result
        // is at least 1.
        return Math.max(1, usableHeight / safeCount);
    }

    public final void updateContainerParams() {
        // Three cases, each needing its containers set; vertical single-pane bars or missing
        // containers leave every param unchanged.
        if (multiPane && vertical && singleContainer != null && verticalScroll != null && tabContainer != null) {
            singleContainer.setLayoutParams(createEdgeLayoutParams());
            verticalScroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The tab container gets the full content height so the ScrollView has something to
            // scroll, while the outer container is capped by createEdgeLayoutParams.
            tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.max(1, contentHeight())));
            singleContainer.requestLayout();
            verticalScroll.requestLayout();
            tabContainer.requestLayout();
        } else if (multiPane && !vertical && fixedContainer != null && horizontalScroll != null && tabContainer != null) {
            fixedContainer.setLayoutParams(buildScrollParams());
            horizontalScroll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Same idea across the width: the tab container spans all tabs, and buildScrollParams
            // caps the outer container at the view width.
            tabContainer.setLayoutParams(new FrameLayout.LayoutParams(Math.max(1, contentWidth()), FrameLayout.LayoutParams.MATCH_PARENT));
            fixedContainer.requestLayout();
            horizontalScroll.requestLayout();
            tabContainer.requestLayout();
        } else if (!multiPane && !vertical && horizontalScroll != null && tabContainer != null) {
            // The viewport width falls back to this view's width, then the display width, while
            // views are unmeasured.
            int viewportWidth = horizontalScroll.getWidth() > 0 ? horizontalScroll.getWidth() : this.getWidth();
            if (viewportWidth <= 0) {
                viewportWidth = this.getResources().getDisplayMetrics().widthPixels;
            }

            // Start-align when the tabs overflow the viewport, center them otherwise.
            int gravity = this.contentWidth() > viewportWidth ? 8388611 : 1;
            View target = fixedContainer != null ? fixedContainer : tabContainer;
            // At least barSize wide, and vertically centered (0x10) within the scroll view.
            FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(Math.max(barSize, contentWidth()), barSize);
            targetParams.gravity = gravity | 0x10;
            target.setLayoutParams(targetParams);
            target.requestLayout();

            if (fixedContainer != null) {
                // With a fixed container, the tab container is sized the same and centered inside
                // it.
                tabContainer.setLayoutParams(new FrameLayout.LayoutParams(Math.max(barSize, contentWidth()), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                tabContainer.requestLayout();
            }

            horizontalScroll.requestLayout();
            if (fixedContainer != null) {
                fixedContainer.requestLayout();
            }
        }
    }

    public final void computeDimensions(int itemCount, boolean vertical) {
        this.barSize = vertical ? LauncherUtils.dpToPxInt(56.0F) : LauncherUtils.dpToPxInt(56.0F);
        this.itemSpacing = LauncherUtils.dpToPxInt(4.0F);
        int minSize = LauncherUtils.dpToPxInt(48.0F);
        // isCompact covers vertical bars in scroll mode 1; the end of this method overrides their
        // extents.
        boolean isCompact = vertical && this.scrollMode == 1;

        if (!vertical) {
            this.sidePadding = LauncherUtils.dpToPxInt(5.0F);
        } else {
            this.sidePadding = isCompact ? 0 : LauncherUtils.dpToPxInt(AppDrawerSettings.isGridLayout(this.layoutMode) && this.scrollMode == 0 && this.displayMode == 0 && this.labelMode == 1 ? 0.5F : 4.0F);
        }

        this.sidePaddingV = isCompact ? 0 : LauncherUtils.dpToPxInt(vertical ? 5.0F : 4.0F);
        // Icon-only scroll mode 1: tabs shrink along the bar through measureItemSize and fill the
        // bar across it.
        if (this.scrollMode == 1 && this.displayMode == 2) {
            int spacedSize = this.measureItemSize(itemCount, vertical);
            this.primaryExtent = vertical ? this.barSize - this.sidePadding * 2 : spacedSize;
            this.secondaryExtent = !vertical ? this.barSize - this.sidePaddingV * 2 : spacedSize;
        } else if (this.scrollMode == 1 && this.displayMode == 1) {
            this.primaryExtent = vertical ? this.barSize - this.sidePadding * 2 : LauncherUtils.dpToPxInt(104.0F);
            this.secondaryExtent = vertical ? this.measureItemSize(itemCount, true) : this.barSize - this.sidePaddingV * 2;
        } else {
            // Default horizontal widths are 48 icon-only, 104 label-only, 88 stacked and 132
            // inline; vertical heights are 70 stacked and 56 otherwise; both are then clamped to
            // at least 48.
            this.primaryExtent = vertical ? this.barSize - this.sidePadding * 2 : (this.displayMode == 2 ? LauncherUtils.dpToPxInt(48.0F) : (this.displayMode == 1 ? LauncherUtils.dpToPxInt(104.0F) : (this.labelMode == 1 ? LauncherUtils.dpToPxInt(88.0F) : LauncherUtils.dpToPxInt(132.0F))));
            this.secondaryExtent = vertical ? (this.displayMode == 0 && this.labelMode == 1 ? LauncherUtils.dpToPxInt(70.0F) : LauncherUtils.dpToPxInt(56.0F)) : this.barSize - this.sidePaddingV * 2;
            this.primaryExtent = Math.max(minSize, this.primaryExtent);
            this.secondaryExtent = Math.max(minSize, this.secondaryExtent);
            // Icon-with-label tabs in scroll mode 1 take the full bar across its axis.
            if (this.scrollMode == 1 && this.displayMode == 0) {
                if (vertical) {
                    this.primaryExtent = this.barSize;
                } else {
                    this.secondaryExtent = this.barSize;
                }
            }
        }

        if (isCompact) {
            // Compact tabs span the whole bar width, and each gets an equal share of the height
            // via itemMaxHeight, which counts the items field.
            this.primaryExtent = this.barSize;
            this.secondaryExtent = this.itemMaxHeight();
        }

        Math.min(this.primaryExtent, this.secondaryExtent);
        // Label-only tabs have icon size 0; icon-only tabs use 26, the rest 24.
        this.iconSize = this.displayMode == 1 ? 0 : (this.displayMode == 2 ? LauncherUtils.dpToPxInt(26.0F) : LauncherUtils.dpToPxInt(24.0F));
        // Thickness of the selection indicator, at least 1 px.
        this.itemHeight = Math.max(1, LauncherUtils.dpToPxInt(3.0F));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With items already present, posts a LayoutRunnable with code 0 to run after attachment.
        if (!this.items.isEmpty()) {
            post(new LayoutRunnable(this, 0));
        }
    }

    /** A vertical multi-pane bar is only as tall as its tabs (onMeasure), so its column centers it. */
    public final boolean isCentered() {
        return this.vertical && this.multiPane;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Vertical multi-pane: width is fixed at barSize, and height is the content height capped
        // by what the parent allows, or by availableHeight when unspecified; both are at least 1.
        if (this.vertical && this.multiPane) {
            int width = Math.max(1, this.barSize);
            int availableHeight;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                availableHeight = Math.max(1, this.availableHeight());
            } else {
                availableHeight = Math.max(1, MeasureSpec.getSize(heightMeasureSpec));
            }

            int height = Math.max(1, Math.min(this.contentHeight(), availableHeight));
            if (this.singleContainer != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.singleContainer.getLayoutParams();
                // Params are replaced only when they differ, because setLayoutParams during
                // measuring requests another layout; 17 is Gravity.CENTER.
                if (params == null || params.width != width || params.height != height || params.gravity != 17) {
                    this.singleContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
                }
            }

            // Children are measured against the exact size, and the same size is then recorded for
            // this view.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real size change with tabs present triggers a rebuild.
        if (this.tabContainer != null && !this.items.isEmpty() && (w != oldw || h != oldh)) {
            this.updateLayout();
            // refreshScheduled stops this method from posting another code-2 LayoutRunnable while
            // it stays true.
            if (!this.refreshScheduled) {
                this.refreshScheduled = true;
                post(new LayoutRunnable(this, 2));
            }
        }
    }

    public final FrameLayout.LayoutParams createEdgeLayoutParams() {
        int viewHeight = this.availableHeight();
        // Height is the content height, capped at the available height when that is known, and at
        // least 1; width is barSize, centered.
        int safeHeight = viewHeight <= 0 ? Math.max(1, this.contentHeight()) : Math.max(1, Math.min(this.contentHeight(), viewHeight));
        return new FrameLayout.LayoutParams(this.barSize, safeHeight, Gravity.CENTER);
    }
}

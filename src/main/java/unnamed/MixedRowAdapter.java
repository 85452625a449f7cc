/*
 * A RecyclerView adapter whose behaviour is fixed by the constructor that runs, which stores a
 * mode in viewType and a matching payload in items and host. Mode 0 shows folder rows with drag
 * handles, and mode 1 shows one prebuilt row with a title above a caller-supplied view. Mode 2 is
 * the featured-themes carousel, which mixes theme preview cards with native ad rows, and mode 3 is
 * a gesture-action list with section headers and radio-style rows. Mode 4 is a widget-stack edit
 * list. Each callback switches on viewType and casts items and host to what that mode stored, so a
 * mismatched cast throws ClassCastException. Modes 2, 3 and 4 read state from the host on each
 * bind, so host changes appear only once rows are rebound.
 */
package unnamed;

import binding.ViewBinding;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * One adapter serving five list kinds. What items and host hold depends on viewType. Mode 0 keeps
 * PropertySnapshot rows and has no host. Mode 1 keeps the title TextView, and its host is the single
 * holder. Mode 2 keeps a set of ad holders. Mode 3 keeps GestureActionRow rows, and mode 4 keeps
 * WidgetItem rows. Every cast below must match the mode.
 */
public final class MixedRowAdapter extends RecyclerBaseAdapter {
    // Selects which kind of list this adapter instance serves; set once per constructor.
    public final int viewType;
    /**
     * Per-mode payload, as described in the class comment. It is final, so a mode's list or set
     * object never changes, only its contents. Mode 0 copies the constructor's list, so later
     * edits to the caller's list are not seen. Modes 3 and 4 start with an empty list, and no
     * method in this class adds rows to it.
     */
    public final Object items;
    /**
     * Per-mode owner that later callbacks cast back to its real type. It stays null in mode 0. In
     * mode 1 it holds the one FooterViewHolder the constructor builds, and onCreateViewHolder
     * hands that holder back unchanged.
     */
    public Object host;

    /**
     * Featured-themes mode: the row count, ids and view types all come from the host's rows, not
     * from items. The host is the featured-themes panel (FeaturedThemeAdapter's host); the
     * branches below still name it by another version's name, FeaturedThemesPanel.
     */
    public MixedRowAdapter(final FeaturedThemesPanel host) {
        super();
        // Mode 2 takes its rows from host.carouselEntries. items collects the ad holders that
        // onCreateViewHolder creates.
        this.viewType = 2;
        this.host = host;
        this.items = new HashSet<>();
        // Stable ids are on because getItemId returns theme ids in this mode. RecyclerView
        // requires this call before an observer is registered, which is why it runs in the
        // constructor.
        this.setHasStableIds(true);
    }

    /**
     * Mode 4 holds widget-stack rows and has no stable ids, so getItemId falls through to the base
     * class.
     */
    public MixedRowAdapter(final WidgetStackEditModule widgetStackEditModule) {
        super();
        this.viewType = 4;
        this.host = widgetStackEditModule;
        this.items = new ArrayList<>();
    }

    /**
     * Mode 3 holds gesture-action rows. The GestureMenuAdapter host supplies the selected value
     * and the dp conversion used when building rows.
     */
    public MixedRowAdapter(final GestureMenuAdapter gestureMenuAdapter) {
        super();
        this.viewType = 3;
        this.host = gestureMenuAdapter;
        this.items = new ArrayList<>();
    }

    /**
     * Mode 0 copies the given list into a new ArrayList; a null list throws NullPointerException
     * from that constructor.
     */
    public MixedRowAdapter(final List list) {
        super();
        this.viewType = 0;
        this.items = new ArrayList<>(list);
    }

    /**
     * Mode 1 builds its single row up front: a vertical LinearLayout with the title TextView (kept
     * in items) on top and contentView below. contentView must not already have a parent, or
     * addView throws IllegalStateException.
     */
    public MixedRowAdapter(final ContentView contentView) {
        super();
        this.viewType = 1;
        final LinearLayout contentLayout = new LinearLayout(contentView.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.items = new TextView(contentView.getContext());
        contentView.getContext();
        final android.util.LruCache typefaceCache = FontLoader.typefaceCache;
        ((TextView) this.items).setTypeface(Typeface.MONOSPACE);
        contentLayout.addView((View) this.items, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
        // Because getItemCount returns 1 in this mode, RecyclerView never needs more than this one
        // holder.
        this.host = new FooterViewHolder(contentLayout);
    }

    private void onBindPlaceholder(final BaseViewHolder baseViewHolder, final int n) {
    }

    /**
     * Mode 1 only: items is cast to TextView, so calling this in any other mode throws
     * ClassCastException. Colour comes from palette slot 8, and the size uses the scaled-pixel
     * unit of setTextSize(float). An empty string hides the title with GONE so it takes no space;
     * a null text throws at isEmpty after setText has already run.
     */
    public void setTitleText(final String text, final ColorPalette colorPalette, final int textSize, final Typeface typeface) {
        final TextView textView = (TextView) this.items;
        textView.setText(text);
        textView.setTextColor(colorPalette.colorFor(8));
        textView.setTextSize((float) textSize);
        textView.setTypeface(typeface);
        textView.setVisibility(!text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 2: {
                return ((FeaturedThemesPanel) this.host).carouselEntries.size();
            }

            default: {
                return ((ArrayList) this.items).size();
            }
            case 1: {
                return 1;
            }
        }
    }

    @Override
    public long getItemId(final int n) {
        switch (this.viewType) {
            case 2: {
                long id;
                final ArrayList rows = ((FeaturedThemesPanel) this.host).carouselEntries;
                if (n < 0 || n >= rows.size()) {
                    id = -1L;
                }
                else {
                    final FeaturedTheme theme = ((CarouselEntry) rows.get(n)).theme;
                    if (theme == null) {
                        id = -2180770343L;
                    }
                    else {
                        id = theme.themeId;
                    }
                }
                return id;
            }

            default: {
                return super.getItemId(n);
            }
        }
    }

    @Override
    public int getItemViewType(final int n) {
        switch (this.viewType) {
            case 2: {
                final ArrayList rows = ((FeaturedThemesPanel) this.host).carouselEntries;
                int type = 1;
                if (n >= 0 && n < rows.size()) {
                    type = ((CarouselEntry) rows.get(n)).viewType;
                }
                return type;
            }

            default: {
                return super.getItemViewType(n);
            }
            case 3: {
                return ((GestureActionRow) ((ArrayList) this.items).get(n)).type;
            }
        }
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder baseViewHolder, final int n) {
        switch (this.viewType) {
            case 2: {
                final ArrayList rows = ((FeaturedThemesPanel) this.host).carouselEntries;
                // Positions outside the current entry list are ignored, and the holder keeps
                // whatever it last showed.
                if (n < 0 || n >= rows.size()) {
                    return;
                }
                final CarouselEntry themeRow = (CarouselEntry) rows.get(n);
                // Whether this is the final entry is passed to applyItemSize together with the row
                // view, for both ad and theme rows.
                final boolean isLast = n == rows.size() - 1;
                if (baseViewHolder instanceof FeaturedAdViewHolder) {
                    final FeaturedAdViewHolder nativeAdRowHolder = (FeaturedAdViewHolder) baseViewHolder;
                    final ViewGroup adContainer = nativeAdRowHolder.previewContainer;
                    final View rowView = nativeAdRowHolder.itemView;
                    rowView.setTag("native_featured_theme_carousel");
                    final FeaturedThemesPanel controller = nativeAdRowHolder.owner;
                    // Ad branch: the row is tagged with the placement name and sized like a theme
                    // card. The card gets the sponsored description and loses any click listener.
                    FeaturedThemesPanel.applyItemSize(controller, rowView, isLast);
                    final View sponsoredBadge = nativeAdRowHolder.cardView;
                    sponsoredBadge.setContentDescription(controller.getStringRes(R.string.sponsored));
                    sponsoredBadge.setOnClickListener(null);
                    // A holder that already shows an ad keeps it, so rebinding the same holder
                    // does not load a new ad.
                    if (nativeAdRowHolder.hasAdAttached()) {
                        return;
                    }
                    // Before a new slot is created, the container is emptied and any previous slot
                    // is released and cleared. This keeps a holder from ever owning two live
                    // slots.
                    adContainer.removeAllViews();
                    final DnaNativeAdSlot oldSlot = nativeAdRowHolder.adSlot;
                    if (oldSlot != null) {
                        oldSlot.releaseAd();
                        nativeAdRowHolder.adSlot = null;
                    }
                    final Context context = controller.getContext();
                    final DnaNativeAdSlot nativeAdSlot = new DnaNativeAdSlot(context);
                    // The slot is not destroyed when detached from the window. Its release is tied
                    // instead to rebinding or to onViewRecycled, so scrolling an ad off screen and
                    // back keeps it.
                    nativeAdSlot.setDestroyOnDetach(false);
                    // When showNativeAd reports success, the slot is stored on the holder and
                    // fills the container.
                    if (nativeAdSlot.showNativeAd(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, AdCategory.FEATURED_THEMES, R.layout.native_ad_featured_theme_carousel)) {
                        nativeAdRowHolder.adSlot = nativeAdSlot;
                        adContainer.addView(nativeAdSlot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                    else {
                        // On failure the unused slot is released at once. A RefreshRunnable is
                        // posted to the panel's root view only while the binding is non-null, so
                        // it runs after this bind returns rather than during RecyclerView's
                        // binding pass.
                        nativeAdSlot.releaseAd();
                        final ViewBinding binding = controller.binding;
                        if (binding != null) {
                            ((FeaturedThemesBinding) binding).rootView.post(new RefreshRunnable(controller, 0));
                        }
                    }
                }
                else if (baseViewHolder instanceof FeaturedSetupViewHolder) {
                    final FeaturedTheme theme = themeRow.theme;
                    // An entry without a theme reaching a theme-card holder binds nothing and
                    // leaves the card as it was.
                    if (theme != null) {
                        final int themeId = theme.themeId;
                        final FeaturedSetupViewHolder themeCardHolder = (FeaturedSetupViewHolder) baseViewHolder;
                        final View rowView = themeCardHolder.itemView;
                        // The row is tagged with the boxed theme id, and the card gets the theme
                        // title as its description and is made clickable and focusable in both the
                        // ready and loading states.
                        rowView.setTag(Integer.valueOf(themeId));
                        final FeaturedThemesPanel controller = themeCardHolder.panel;
                        final SparseArray typefaces = controller.typefaceCache;
                        FeaturedThemesPanel.applyItemSize(controller, rowView, isLast);
                        final MaterialCardView card = themeCardHolder.setupCard;
                        card.setContentDescription(controller.getStringRes(theme.titleRes));
                        card.setClickable(true);
                        card.setFocusable(true);
                        final ViewGroup previewContainer = themeCardHolder.previewContainer;
                        // A recycled holder may still show another theme's preview or spinner, so
                        // the container is emptied before either state is added.
                        previewContainer.removeAllViews();
                        final ImageResult themeStyle = controller.previewCache.get(themeId);
                        // The real preview is shown only when the cached image result has a valid
                        // bitmap and a typeface is cached for this id. If either is missing, the
                        // loading placeholder below is shown instead.
                        if (themeStyle != null && themeStyle.isBitmapValid() && typefaces.get(themeId) != null) {
                            final Context context = controller.getContext();
                            // The preview options are this version's ImageOptions, built as
                            // FeaturedThemeAdapter builds them: the theme's tab picks the style.
                            final int tab = FeaturedThemesPanel.categoryIndex(themeId);
                            // Tab 1 maps to preview style 2, tab 2 to style 3, and every other tab
                            // to style 0. For example, a theme whose categoryIndex is 2 is built
                            // with style 3.
                            final ImageOptions options = ImageOptions.create(controller.getContext(), tab != 1 ? (tab == 2 ? 3 : 0) : 2);
                            options.title = controller.getStringRes(theme.titleRes);
                            // Shadow, custom background and label are switched off so the preview
                            // shows only the title and wallpaper.
                            options.showShadow = 0;
                            options.hasCustomBackground = false;
                            options.label = "";
                            // Only theme 0 uses corner style 1 with a squircle shape. Theme 1 gets
                            // a rounded square, and theme 3 drops the preview layout.
                            options.cornerStyle = themeId == 0 ? 1 : 0;
                            if (themeId == 0) {
                                options.setIconShape("squircle");
                            }
                            else if (themeId == 1) {
                                options.setIconShape("rounded_square");
                            }
                            if (themeId == 3) {
                                options.layoutMode = 0;
                            }
                            final SearchShellView shellView = new SearchShellView(context, options);
                            shellView.setWallpaper(themeStyle.layout, themeStyle.bitmap);
                            final Typeface typeface = (Typeface) typefaces.get(themeId);
                            // The condition above already required a cached typeface, so DEFAULT
                            // is only a fallback.
                            shellView.setTypefaceOverride(typeface == null ? Typeface.DEFAULT : typeface);
                            previewContainer.addView(shellView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            // The last argument is 1 here for a ready preview and 0 in the loading
                            // branch, so the listener can tell the two states apart.
                            card.setOnClickListener(new ThemeClickListener(themeCardHolder, theme, 1));
                        }
                        else {
                            final Context context = controller.getContext();
                            final FrameLayout frameLayout = new FrameLayout(context);
                            // The placeholder is kept out of accessibility, clicks and focus, so
                            // all of these go to the card, which carries the description.
                            frameLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            frameLayout.setClickable(false);
                            frameLayout.setFocusable(false);
                            // The background is the surface colour blended 8% toward the
                            // background colour, drawn with a 19 radius.
                            frameLayout.setBackground(FeaturedThemesPanel.roundedBackground(ColorUtils.blend(controller.surfaceColor, 0.08f, controller.backgroundColor), 19.0f));
                            final Context progressContext = controller.getContext();
                            final ProgressBar progressBar = new ProgressBar(progressContext, null, android.R.attr.progressBarStyleSmall);
                            progressBar.setIndeterminate(true);
                            progressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                            if (indeterminateDrawable != null) {
                                // The spinner tint is the background colour blended 18% toward the
                                // secondary text colour. It is applied only when the platform
                                // provides an indeterminate drawable.
                                indeterminateDrawable.setTint(ColorUtils.blend(controller.backgroundColor, 0.18f, controller.secondaryTextColor));
                            }
                            // The spinner is a fixed 28dp square centred in the placeholder.
                            final int progressSize = LauncherUtils.dpToPxInt(28.0f);
                            final FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize);
                            progressParams.gravity = Gravity.CENTER;
                            frameLayout.addView(progressBar, progressParams);
                            previewContainer.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            card.setOnClickListener(new ThemeClickListener(themeCardHolder, theme, 0));
                        }
                    }
                }
                return;
            }

            case 1: {
                // The mode 1 row is filled directly through its own views and setTitleText, so
                // binding has nothing to do.
                return;
            }
            case 0: {
                final FolderRowHolder folderRowHolder = (FolderRowHolder) baseViewHolder;
                final PropertySnapshot appFolder = (PropertySnapshot) ((ArrayList) this.items).get(n);
                folderRowHolder.nameView.setText(appFolder.label);
                // A new touch listener is set on each bind so it refers to the holder being bound
                // now, not to the holder's earlier position.
                folderRowHolder.dragHandle.setOnTouchListener(new StackTouchListener(this, folderRowHolder));
                return;
            }
            case 3: {
                final GestureActionRow settingItem = (GestureActionRow) ((ArrayList) this.items).get(n);
                // Header rows show only the title and skip all row-specific views.
                if (baseViewHolder instanceof SectionHeaderHolder) {
                    ((SectionHeaderHolder) baseViewHolder).titleView.setText(settingItem.title);
                    return;
                }
                final SettingRowHolder settingRowHolder = (SettingRowHolder) baseViewHolder;
                final int iconRes = settingItem.iconRes;
                final String subtitle = settingItem.subtitle;
                // An icon resource of 0 means no icon is set on this bind.
                if (iconRes != 0) {
                    settingRowHolder.iconView.setImageResource(iconRes);
                }
                final TextView titleView = settingRowHolder.titleView;
                final TextView subtitleView = settingRowHolder.subtitleView;
                final TextView indicatorView = settingRowHolder.indicatorView;
                titleView.setText(settingItem.title);
                // A row counts as selected when its value equals the host's current
                // instantiationType. Changing that value shows up only after the rows are rebound.
                final boolean selected = settingItem.value == ((GestureMenuAdapter) this.host).instantiationType;
                // A null or empty subtitle hides the subtitle line with GONE, so the title sits
                // alone.
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(subtitle);
                }
                else {
                    subtitleView.setVisibility(View.GONE);
                }
                // Rows that open another page show a fixed glyph at 0.7 alpha instead of a
                // selection mark.
                if (settingItem.opensPage) {
                    indicatorView.setText("\u203a");
                    indicatorView.setAlpha(0.7f);
                }
                else {
                    float alpha;
                    String text;
                    // Other rows show one of two glyphs, at full alpha when selected and at 0.45
                    // alpha when not.
                    if (selected) {
                        alpha = 1.0f;
                        text = "\u25cf";
                    }
                    else {
                        alpha = 0.45f;
                        text = "\u25cb";
                    }
                    indicatorView.setText(text);
                    indicatorView.setAlpha(alpha);
                }
                // The click target is the row container, not the outer holder view, so the divider
                // below it does not react to taps.
                settingRowHolder.rowContainer.setOnClickListener(new ClickDispatcher3(24, this, settingItem));
                return;
            }
            default: {
                final WidgetRowHolder widgetRowHolder = (WidgetRowHolder) baseViewHolder;
                final WidgetStackEditModule widgetStackEditModule = (WidgetStackEditModule) this.host;
                final WidgetItem widgetItem = (WidgetItem) ((ArrayList) this.items).get(n);
                final LauncherItemEntity info = widgetItem.info;
                final String label = info.packageLabel;
                final TextView titleView = widgetRowHolder.titleView;
                final ImageView optionsButton = widgetRowHolder.optionsButton;
                final View confirmView = widgetRowHolder.confirmView;
                final ImageView previewView = widgetRowHolder.previewView;
                String s;
                // A widget whose package label is null or empty is titled with the add_widget
                // string instead.
                if (label == null || label.isEmpty()) {
                    s = ((Context) widgetStackEditModule.context).getString(R.string.add_widget);
                }
                else {
                    s = label;
                }
                titleView.setText(s);
                final Locale locale = Locale.US;
                // Each span is rounded and floored at 1, then the two are joined by a separator
                // glyph. For example, spans 4 and 2 show as 4, glyph, 2, and a span of 0 shows as
                // 1.
                widgetRowHolder.sizeView.setText(Math.max(1, Math.round(info.spanX)) + "\u00d7" + Math.max(1, Math.round(info.spanY)));
                final Bitmap preview = widgetItem.preview;
                if (preview != null) {
                    previewView.setImageBitmap(preview);
                    // The colour filter is cleared because a recycled view may still carry the
                    // tint from the placeholder icon set in the other branch.
                    previewView.clearColorFilter();
                }
                else {
                    previewView.setImageResource(R.drawable.ic_widgets);
                    previewView.setColorFilter(-4802884);
                }
                // The row is in confirm state when the host's lastTargetId equals this widget's
                // id. The action icons are hidden and the confirm label shown in their place, so
                // exactly one of the two is visible.
                final boolean confirming = widgetStackEditModule.lastTargetId == info.id;
                widgetRowHolder.actionsView.setVisibility(confirming ? View.GONE : View.VISIBLE);
                confirmView.setVisibility(confirming ? View.VISIBLE : View.GONE);
                // The options button appears only when the widget reports at least one option.
                optionsButton.setVisibility((widgetItem.optionsCount > 0) ? View.VISIBLE : View.GONE);
                widgetRowHolder.itemView.setOnClickListener(new IndexedClickListener(14, this));
                optionsButton.setOnClickListener(new WidgetClickListener(this, widgetItem, info, 11));
                // Remove and confirm share a listener class and differ only in the last argument:
                // 0 for the remove icon and 1 for the confirm label.
                widgetRowHolder.removeButton.setOnClickListener(new WidgetActionListener(this, info, 0));
                confirmView.setOnClickListener(new WidgetActionListener(this, info, 1));
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        switch (this.viewType) {
            case 2: {
                final FeaturedThemesPanel featuredThemesController = (FeaturedThemesPanel) this.host;
                // Both holder kinds inflate the same row layout; the view type alone decides which
                // holder wraps it.
                final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.featured_theme_row, viewGroup, false);
                BaseViewHolder baseViewHolder;
                if (n == 2) {
                    baseViewHolder = new FeaturedAdViewHolder(featuredThemesController, inflate);
                    ((HashSet) this.items).add(baseViewHolder);
                }
                else {
                    baseViewHolder = new FeaturedSetupViewHolder(featuredThemesController, inflate);
                }
                return baseViewHolder;
            }

            default: {
                // Mode 4 row built in code: a drag icon, a 44dp rounded preview, a weighted column
                // of title and size labels, and a frame of action controls. It sits inside a
                // FrameLayout whose 8dp bottom margin spaces the rows.
                final Context context = viewGroup.getContext();
                final FrameLayout frameLayout = new FrameLayout(context);
                final LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                final WidgetStackEditModule widgetStackEditModule = (WidgetStackEditModule) this.host;
                linearLayout.setPadding(DisplayUtils.dipToPx(10.0f), DisplayUtils.dipToPx(8.0f), DisplayUtils.dipToPx(10.0f), DisplayUtils.dipToPx(8.0f));
                linearLayout.setBackground(WidgetStackEditModule.createSelectionBackground(false));
                linearLayout.addView(WidgetStackEditModule.createIcon(widgetStackEditModule, R.drawable.ic_drag_indicator, -8618874), new LinearLayout.LayoutParams(DisplayUtils.dipToPx(20.0f), DisplayUtils.dipToPx(24.0f)));
                final ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final GradientDrawable background = new GradientDrawable();
                background.setColor(-12961214);
                background.setCornerRadius((float) DisplayUtils.dipToPx(8.0f));
                imageView.setBackground(background);
                imageView.setPadding(DisplayUtils.dipToPx(4.0f), DisplayUtils.dipToPx(4.0f), DisplayUtils.dipToPx(4.0f), DisplayUtils.dipToPx(4.0f));
                final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(44.0f), DisplayUtils.dipToPx(44.0f));
                linearLayoutParams.setMarginStart(DisplayUtils.dipToPx(10.0f));
                linearLayout.addView(imageView, linearLayoutParams);
                final LinearLayout linearLayout2 = new LinearLayout(viewGroup.getContext());
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
                // The title is single-line at size 15. The size label below it uses size 12 and is
                // what onBindViewHolder fills with the span text.
                final TextView label = widgetStackEditModule.createLabel(15, -1);
                label.setSingleLine(true);
                final TextView label2 = widgetStackEditModule.createLabel(12, -6645086);
                linearLayout2.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout2.addView(label2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // A zero width with weight 1 lets the text column take all space left after the
                // icons and the action frame.
                final LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                linearLayoutParams2.setMarginStart(DisplayUtils.dipToPx(12.0f));
                linearLayoutParams2.setMarginEnd(DisplayUtils.dipToPx(8.0f));
                linearLayout.addView(linearLayout2, linearLayoutParams2);
                final LinearLayout linearLayout3 = new LinearLayout(viewGroup.getContext());
                linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
                final ImageView icon = WidgetStackEditModule.createIcon(widgetStackEditModule, R.drawable.ic_pencil, -4802884);
                icon.setContentDescription(((Context) widgetStackEditModule.context).getString(R.string.widget_options));
                icon.setPadding(DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f));
                final ImageView icon2 = WidgetStackEditModule.createIcon(widgetStackEditModule, R.drawable.ic_remove, -4802884);
                icon2.setContentDescription(((Context) widgetStackEditModule.context).getString(R.string.widget_stack_remove_member));
                icon2.setPadding(DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f), DisplayUtils.dipToPx(6.0f));
                linearLayout3.addView(icon, new LinearLayout.LayoutParams(DisplayUtils.dipToPx(36.0f), DisplayUtils.dipToPx(36.0f)));
                linearLayout3.addView(icon2, new LinearLayout.LayoutParams(DisplayUtils.dipToPx(36.0f), DisplayUtils.dipToPx(36.0f)));
                final TextView label3 = widgetStackEditModule.createLabel(13, -1);
                label3.setText(R.string.widget_stack_confirm_remove);
                label3.setGravity(Gravity.CENTER);
                label3.setPadding(DisplayUtils.dipToPx(12.0f), 0, DisplayUtils.dipToPx(12.0f), 0);
                final GradientDrawable background2 = new GradientDrawable();
                background2.setColor(-1750963);
                background2.setCornerRadius((float) DisplayUtils.dipToPx(18.0f));
                label3.setBackground(background2);
                final FrameLayout frameLayout2 = new FrameLayout(viewGroup.getContext());
                // The action icons and the confirm label share one centred 36dp-high slot.
                // onBindViewHolder toggles their visibility so they never show together.
                frameLayout2.addView(linearLayout3, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(36.0f), Gravity.CENTER));
                frameLayout2.addView(label3, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(36.0f), Gravity.CENTER));
                linearLayout.addView(frameLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frameLayoutParams.bottomMargin = DisplayUtils.dipToPx(8.0f);
                frameLayout.addView(linearLayout, frameLayoutParams);
                frameLayout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                // The holder keeps references to every view that onBindViewHolder updates, so
                // binding never searches the hierarchy.
                return new WidgetRowHolder(frameLayout, linearLayout, imageView, label, label2, linearLayout3, icon, icon2, label3);
            }
            case 0: {
                // Mode 0 row: 52dp high, with the name taking the weighted remaining width and
                // ellipsized at the end, followed by a 28dp drag handle.
                final Context context = viewGroup.getContext();
                final LinearLayoutCompat rowLayout = new LinearLayoutCompat(context);
                final int rowHeight = DisplayUtils.dipToPx(52.0f);
                rowLayout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, rowHeight));
                rowLayout.setPadding(DisplayUtils.dipToPx(16.0f), 0, DisplayUtils.dipToPx(14.0f), 0);
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                rowLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
                final TextView nameView = new TextView(viewGroup.getContext());
                nameView.setTextColor(ColorTools.withAlpha(-1, 0.92f));
                nameView.setTextSize(15.0f);
                nameView.setSingleLine(true);
                nameView.setEllipsize(TextUtils.TruncateAt.END);
                rowLayout.addView(nameView, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.0f));
                final ImageView dragHandle = new ImageView(viewGroup.getContext());
                dragHandle.setImageResource(R.drawable.ic_drag_indicator);
                dragHandle.setColorFilter(ColorTools.withAlpha(-1, 0.78f));
                final int handleSize = DisplayUtils.dipToPx(28.0f);
                rowLayout.addView(dragHandle, new LinearLayoutCompat.LayoutParams(handleSize, handleSize));
                return new FolderRowHolder(rowLayout);
            }
            case 1: {
                // The same holder object is returned every time, which is sound only while
                // getItemCount keeps this mode at one row.
                return (FooterViewHolder) this.host;
            }
            case 3: {
                final GestureMenuAdapter gestureMenuAdapter = (GestureMenuAdapter) this.host;
                BaseViewHolder baseViewHolder2;
                // View type 1 makes a bold, single-line, slightly faded section header with 12dp
                // top and 8dp bottom padding. Every other type makes a full setting row.
                if (n == 1) {
                    final TextView headerView = new TextView(viewGroup.getContext());
                    headerView.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                    headerView.setPadding(0, gestureMenuAdapter.dpToPx(12.0f), 0, gestureMenuAdapter.dpToPx(8.0f));
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    headerView.setTypeface(Typeface.DEFAULT_BOLD);
                    headerView.setEllipsize(TextUtils.TruncateAt.END);
                    headerView.setSingleLine(true);
                    headerView.setAlpha(0.75f);
                    baseViewHolder2 = new SectionHeaderHolder(headerView);
                }
                else {
                    // A setting row is a 62dp horizontal bar holding a 26dp icon, a weighted title
                    // and subtitle column and a large indicator text. It is wrapped in a vertical
                    // layout with a 1dp divider at 0.08 alpha under it.
                    final LinearLayout linearLayout4 = new LinearLayout(viewGroup.getContext());
                    linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout4.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, gestureMenuAdapter.dpToPx(62.0f)));
                    linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
                    final ImageView imageView2 = new ImageView(viewGroup.getContext());
                    ContextChecks.applyTint(viewGroup.getContext(), imageView2, R.color.setting_page_title);
                    final LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(gestureMenuAdapter.dpToPx(26.0f), gestureMenuAdapter.dpToPx(26.0f));
                    linearLayoutParams3.rightMargin = gestureMenuAdapter.dpToPx(14.0f);
                    imageView2.setLayoutParams(linearLayoutParams3);
                    final LinearLayout linearLayout5 = new LinearLayout(viewGroup.getContext());
                    linearLayout5.setOrientation(LinearLayout.VERTICAL);
                    linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    final TextView textView = new TextView(viewGroup.getContext());
                    textView.setTextColor(((Dialog2) gestureMenuAdapter.dependencies).getContext().getColor(R.color.setting_page_title));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                    final TextView textView2 = new TextView(viewGroup.getContext());
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                    textView2.setAlpha(0.7f);
                    textView2.setEllipsize(TextUtils.TruncateAt.END);
                    textView2.setSingleLine(true);
                    linearLayout5.addView(textView);
                    linearLayout5.addView(textView2);
                    final TextView textView3 = new TextView(viewGroup.getContext());
                    textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                    textView3.setPadding(gestureMenuAdapter.dpToPx(12.0f), gestureMenuAdapter.dpToPx(8.0f), gestureMenuAdapter.dpToPx(4.0f), gestureMenuAdapter.dpToPx(8.0f));
                    linearLayout4.addView(imageView2);
                    linearLayout4.addView(linearLayout5);
                    linearLayout4.addView(textView3);
                    final View view = new View(viewGroup.getContext());
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gestureMenuAdapter.dpToPx(1.0f)));
                    view.setAlpha(0.08f);
                    final LinearLayout linearLayout6 = new LinearLayout(viewGroup.getContext());
                    linearLayout6.setOrientation(LinearLayout.VERTICAL);
                    linearLayout6.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                    linearLayout6.addView(linearLayout4);
                    linearLayout6.addView(view);
                    // The row container is passed separately from the outer layout because it is
                    // the click target set in onBindViewHolder.
                    baseViewHolder2 = new SettingRowHolder(linearLayout6, linearLayout4, imageView2, textView, textView2, textView3);
                }
                return baseViewHolder2;
            }
        }
    }

    @Override
    public void onViewRecycled(final BaseViewHolder viewHolder) {
        switch (this.viewType) {
            case 2: {
                // Recycling an ad holder releases its slot and clears the reference, so the next
                // bind starts without a slot and loads a fresh ad. Other holders and modes need no
                // cleanup.
                if (viewHolder instanceof FeaturedAdViewHolder) {
                    final FeaturedAdViewHolder nativeAdRowHolder = (FeaturedAdViewHolder) viewHolder;
                    final DnaNativeAdSlot adSlot = nativeAdRowHolder.adSlot;
                    if (adSlot != null) {
                        adSlot.releaseAd();
                        nativeAdRowHolder.adSlot = null;
                    }
                }
                return;
            }

            default: {
                return;
            }
        }
    }
}

/*
 * Drives four unrelated RecyclerView lists from one adapter, choosing behaviour by the kind fixed
 * in whichever constructor built it: text rows with a drag handle, a carousel of theme previews
 * mixed with ad cards, setting rows with section headers, and widget stack member rows. Each kind
 * keeps its owner in host and its rows in items, except the carousel, which reads the owning
 * panel's carouselEntries list and uses items to hold its ad holders. onCreateViewHolder builds
 * each kind's views, mostly in code, and returns kind-specific holders. onBindViewHolder casts the
 * holder back, fills it and installs listeners, and onViewRecycled frees carousel ad slots. Every
 * overridden method switches on kind, so a new kind needs a branch in each of them.
 */
package unnamed;

import binding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * All kinds share ViewHolderBase as the holder type, so each bind branch must cast to the exact
 * subtype its matching create branch returned for the same kind and view type.
 */
public final class FeaturedThemeAdapter
        extends RecyclerView.Adapter<ViewHolderBase> {

    // 0: draggable text rows, 1: featured themes carousel, 2: setting rows, 3: widget stack members
    public final int kind;
    /**
     * Owner whose state the bindings read: a ComponentBuilder, WidgetStackEditModule or
     * FeaturedThemesPanel depending on kind. The list constructor never sets it, so it stays null
     * for kind 0, and no kind 0 branch reads it.
     */
    public Object host;
    /**
     * An ArrayList of rows for kinds 0, 2 and 3, and a HashSet for kind 1. The ArrayList casts in
     * the other methods therefore depend on kind and collection type always being set together by
     * the same constructor.
     */
    public final AbstractCollection items;

    /**
     * Kind 2 adapter over setting rows; items starts empty, so getItemCount reports zero until
     * rows are added to it.
     */
    public FeaturedThemeAdapter(ComponentBuilder componentBuilder) {
        super();
        this.kind = 2;
        this.host = componentBuilder;
        this.items = new ArrayList();
    }

    /**
     * Kind 3 adapter over widget stack entries; items starts empty, so the list shows nothing
     * until entries are added.
     */
    public FeaturedThemeAdapter(WidgetStackEditModule module) {
        super();
        this.kind = 3;
        this.host = module;
        this.items = new ArrayList();
    }

    /**
     * Kind 1 adapter. Its count, ids and view types all come from the panel's carouselEntries
     * rather than items, and populate runs here, during construction, before the adapter can be
     * handed to any RecyclerView.
     */
    public FeaturedThemeAdapter(FeaturedThemesPanel featuredThemesPanel) {
        super();
        this.kind = 1;
        this.host = featuredThemesPanel;
        // holds the ad view holders created by this adapter
        this.items = new HashSet();
        this.populate();
    }

    /** Kind 1 reports stable ids (getItemId), which RecyclerView must know before it observes. */
    public final void populate() {
        setHasStableIds(true);
    }

    /**
     * Kind 0 adapter over a copy of the given list, so later changes to the caller's list do not
     * reach the rows; a null list throws from the ArrayList constructor.
     */
    public FeaturedThemeAdapter(List<?> objectList) {
        super();
        this.items = new ArrayList(objectList);
        this.kind = 0;
    }

    @Override
    public final int getItemCount() {
        // Kinds 0, 2 and 3 count items, while kind 1 counts every carousel entry, including those
        // whose viewType turns them into ad cards.
        switch (this.kind) {
            case 0: {
                return ((ArrayList) this.items).size();
            }
            case 1: {
                return ((FeaturedThemesPanel) this.host).carouselEntries.size();
            }
            case 2: {
                return ((ArrayList) this.items).size();
            }
            default: {
                return ((ArrayList) this.items).size();
            }
        }
    }

    @Override
    public long getItemId(int n) {
        // Only kind 1 computes its own ids. The bare case 1 label falls out of the switch to the
        // code below, while every other kind takes RecyclerView's default.
        switch (this.kind) {
            default: {
                return super.getItemId(n);
            }
            case 1:
        }
        ArrayList arrayList = ((FeaturedThemesPanel) this.host).carouselEntries;
        long l = -1L;
        // Positions outside the list return -1 instead of throwing; for example, n = 5 with five
        // entries gives -1.
        if (n < 0) return l;
        if (n >= arrayList.size()) return l;
        FeaturedTheme featuredTheme = ((CarouselEntry) arrayList.get(n)).theme;
        // Every entry without a theme maps to the same fixed constant, and theme entries use
        // themeId. With stable ids on, those values are what RecyclerView uses to match items
        // across data changes.
        l = featuredTheme == null ? -2180770343L : (long) featuredTheme.themeId;
        return l;
    }

    @Override
    public int getItemViewType(int n) {
        // Kind 2 takes the row's own type, where 1 later builds a section header. Kind 1 falls
        // through to the entry's viewType, where 2 builds an ad holder. Kinds 0 and 3 use the
        // default single type.
        switch (this.kind) {
            default: {
                return super.getItemViewType(n);
            }
            case 2: {
                return ((SettingRow) ((ArrayList) this.items).get(n)).type;
            }
            case 1:
        }
        ArrayList arrayList = ((FeaturedThemesPanel) this.host).carouselEntries;
        // Out-of-range positions fall back to type 1, which onCreateViewHolder turns into a theme
        // holder rather than an ad holder.
        n = n >= 0 && n < arrayList.size() ? ((CarouselEntry) arrayList.get(n)).viewType : 1;
        return n;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int n) {
        // Kind 3 lands in default because no case names it, so this branch is the widget stack row
        // binding.
        switch (this.kind) {
            default: {
                FeaturedAppViewHolder holder = (FeaturedAppViewHolder) viewHolderBase;
                WidgetStackEditModule module = (WidgetStackEditModule) this.host;
                WidgetEntry entry = (WidgetEntry) ((ArrayList) this.items).get(n);
                LauncherItemEntity item = entry.item;
                String label = item.packageLabel;
                TextView textView = holder.titleView;
                ImageView imageView = holder.badgeIcon;
                View view = holder.actionLabel;
                ImageView imageView2 = holder.iconView;
                // A null or empty package label falls back to the add-widget string from the
                // module's context.
                textView.setText(label == null || label.isEmpty() ? ((Context) module.context).getString(R.string.add_widget) : label);
                // Spans are rounded and clamped to at least 1, and formatted with Locale.US so the
                // digits stay ASCII; for example, spans 2.4 and 0.3 show as 2×1.
                holder.subtitleView.setText(String.format(Locale.US, "%d\u00d7%d", Math.max(1, Math.round(item.spanX)), Math.max(1, Math.round(item.spanY))));
                Bitmap icon = entry.icon;
                // The color filter is cleared on the bitmap path because holders are reused, and a
                // row that last showed the tinted fallback icon would otherwise keep the tint.
                if (icon != null) {
                    imageView2.setImageBitmap(icon);
                    imageView2.clearColorFilter();
                } else {
                    imageView2.setImageResource(R.drawable.ic_widgets);
                    imageView2.setColorFilter(-4802884);
                }
                // When this widget is the pending one, badgeLayout is hidden and actionLabel
                // shown, and the reverse otherwise, so only one occupies the row.
                boolean bl = module.lastTargetId == item.id;
                holder.badgeLayout.setVisibility(bl ? View.GONE : View.VISIBLE);
                view.setVisibility(bl ? View.VISIBLE : View.GONE);
                // This icon's visibility depends only on entry.count: shown when it is above zero,
                // hidden at zero or below.
                imageView.setVisibility(entry.count > 0 ? View.VISIBLE : View.GONE);
                // Every listener is created again on each bind, so a recycled row acts on the
                // widget it now shows and not the one it held before.
                holder.itemView.setOnClickListener(new IndexedClickListener(12, this));
                imageView.setOnClickListener(new WidgetClickListener(this, entry, item, 3));
                holder.actionIcon.setOnClickListener(new WidgetActionListener(this, item, 0));
                view.setOnClickListener(new WidgetActionListener(this, item, 1));
                return;
            }
            case 2: {
                SettingRow row = (SettingRow) ((ArrayList) this.items).get(n);
                // Header holders, created for row type 1, show only the title, and the remaining
                // row fields are ignored.
                if (viewHolderBase instanceof SectionHeaderHolder) {
                    ((SectionHeaderHolder) viewHolderBase).titleView.setText(row.title);
                    return;
                }
                SettingRowHolder holder = (SettingRowHolder) viewHolderBase;
                int iconRes = row.iconRes;
                String subtitle = row.subtitle;
                if (iconRes != 0) {
                    holder.iconView.setImageResource(iconRes);
                }
                TextView textView2 = holder.titleView;
                TextView textView3 = holder.subtitleView;
                TextView textView = holder.indicatorView;
                textView2.setText(row.title);
                // A row counts as selected when its category equals the builder's current
                // instantiationType. Only rows without a chevron show that state.
                boolean selected = row.category == ((ComponentBuilder) this.host).instantiationType;
                if (!TextUtils.isEmpty(subtitle)) {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(subtitle);
                } else {
                    textView3.setVisibility(View.GONE);
                }
                // Chevron rows get a dimmed arrow instead of a selection mark; other rows show a
                // filled dot at full opacity when selected and a faint hollow one otherwise.
                if (row.chevron) {
                    textView.setText("\u203a");
                    textView.setAlpha(0.7f);
                } else {
                    textView.setText(selected ? "\u25cf" : "\u25cb");
                    textView.setAlpha(selected ? 1.0f : 0.45f);
                }
                // The listener goes on rowLayout, not the outer container, so the divider below
                // the row takes no clicks.
                holder.rowContainer.setOnClickListener(new SettingRowClickListener(0, this, row));
                return;
            }
            case 1: {
                ArrayList arrayList = ((FeaturedThemesPanel) this.host).carouselEntries;
                // Positions outside carouselEntries leave the holder as it was instead of
                // throwing.
                if (n < 0) return;
                if (n >= arrayList.size()) {
                    return;
                }
                CarouselEntry carouselEntry = (CarouselEntry) arrayList.get(n);
                // True only for the final entry; it is passed to applyItemSize so the size step
                // knows whether this card ends the carousel.
                boolean bl = n == arrayList.size() - 1;
                if (viewHolderBase instanceof FeaturedAdViewHolder) {
                    FeaturedAdViewHolder featuredAdViewHolder = (FeaturedAdViewHolder) viewHolderBase;
                    ViewGroup previewContainer = featuredAdViewHolder.previewContainer;
                    View itemView = featuredAdViewHolder.itemView;
                    // Ad cards get a string tag while theme cards get their Integer themeId, so
                    // the tag's type tells the two apart.
                    itemView.setTag("native_featured_theme_carousel");
                    FeaturedThemesPanel owner = featuredAdViewHolder.owner;
                    FeaturedThemesPanel.applyItemSize(owner, itemView, bl);
                    View cardView = featuredAdViewHolder.cardView;
                    cardView.setContentDescription(owner.getStringRes(R.string.sponsored));
                    cardView.setOnClickListener(null);
                    // A holder that already shows an ad keeps it, so rebinding the same position
                    // does not request a new ad.
                    if (featuredAdViewHolder.hasAdAttached()) return;
                    // Otherwise the container is emptied and any earlier slot is released before a
                    // new one is made, so a holder never keeps more than one slot.
                    previewContainer.removeAllViews();
                    DnaNativeAdSlot oldSlot = featuredAdViewHolder.adSlot;
                    if (oldSlot != null) {
                        oldSlot.releaseAd();
                        featuredAdViewHolder.adSlot = null;
                    }
                    DnaNativeAdSlot adSlot = new DnaNativeAdSlot(owner.getContext());
                    // Automatic destroy on detach is turned off. This adapter releases the slot
                    // itself, either when a new slot replaces it here or in onViewRecycled.
                    adSlot.setDestroyOnDetach(false);
                    // When no ad is shown, the unused slot is released at once, and the refresh is
                    // posted to the panel's root view so it runs after the current bind rather
                    // than during it. Nothing is posted when the panel has no binding.
                    if (adSlot.showNativeAd(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, AdCategory.FEATURED_THEMES, R.layout.native_ad_featured_theme_carousel)) {
                        featuredAdViewHolder.adSlot = adSlot;
                        previewContainer.addView(adSlot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        adSlot.releaseAd();
                        ViewBinding binding = owner.binding;
                        if (binding != null) {
                            ((FeaturedThemesBinding) binding).rootView.post(new RefreshRunnable(owner, 0));
                        }
                    }
                    return;
                }
                // A holder that is neither an ad holder nor a theme holder, or an entry with no
                // theme, is left unbound.
                if (!(viewHolderBase instanceof FeaturedSetupViewHolder)) return;
                FeaturedTheme theme = carouselEntry.theme;
                if (theme == null) return;
                int id = theme.themeId;
                FeaturedSetupViewHolder holder = (FeaturedSetupViewHolder) viewHolderBase;
                View view = holder.itemView;
                view.setTag(Integer.valueOf(id));
                FeaturedThemesPanel owner = holder.panel;
                SparseArray typefaces = owner.typefaceCache;
                FeaturedThemesPanel.applyItemSize(owner, view, bl);
                MaterialCardView setupCard = holder.setupCard;
                setupCard.setContentDescription(owner.getStringRes(theme.titleRes));
                setupCard.setClickable(true);
                setupCard.setFocusable(true);
                ViewGroup previewContainer = holder.previewContainer;
                // The container is cleared on every bind, so each bind rebuilds either the full
                // preview or the loading placeholder from scratch.
                previewContainer.removeAllViews();
                ImageResult imageResult = owner.previewCache.get(id);
                // The live preview is built only when the preview cache holds a valid bitmap and
                // the typeface cache has a font for this id; if either is missing, the spinner
                // placeholder below is shown instead.
                if (imageResult != null && imageResult.isBitmapValid() && typefaces.get(id) != null) {
                    Context context = owner.getContext();
                    Context configContext = owner.getContext();
                    int tab = FeaturedThemesPanel.categoryIndex(id);
                    // Tab 1 maps to config style 2, tab 2 to 3, and any other tab to 0. For
                    // example, an id whose tab is 2 builds the preview with style 3.
                    // The preview options are this version's ImageOptions (the shape is its icon
                    // shape name; it has no badge flag or numeric shape type).
                    ImageOptions config = ImageOptions.create(configContext, tab != 1 ? (tab == 2 ? 3 : 0) : 2);
                    config.title = owner.getStringRes(theme.titleRes);
                    // Shadow, custom background and label are switched off for the small preview.
                    // The overrides that follow are keyed on fixed theme ids, so renumbering
                    // themes changes which preview gets which corner style, icon shape or layout
                    // mode.
                    config.showShadow = 0;
                    config.hasCustomBackground = false;
                    config.label = "";
                    config.cornerStyle = id == 0 ? 1 : 0;
                    if (id == 0) {
                        config.setIconShape("squircle");
                    } else if (id == 1) {
                        config.setIconShape("rounded_square");
                    }
                    if (id == 3) {
                        config.layoutMode = 0;
                    }
                    SearchShellView previewView = new SearchShellView(context, config);
                    previewView.setWallpaper(imageResult.layout, imageResult.bitmap);
                    Typeface typeface = (Typeface) typefaces.get(id);
                    previewView.setTypefaceOverride(typeface == null ? Typeface.DEFAULT : typeface);
                    previewContainer.addView(previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The click listener gets 1 here, once the preview is shown, and 0 on the
                    // placeholder path below, so it can tell a ready card from a loading one.
                    setupCard.setOnClickListener(new ThemeClickListener(holder, theme, 1));
                    return;
                }
                FrameLayout placeholder = new FrameLayout(owner.getContext());
                // The placeholder and its spinner are hidden from accessibility and take no clicks
                // or focus, so taps and focus reach the setup card, which already carries the
                // theme title as its description.
                placeholder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                placeholder.setClickable(false);
                placeholder.setFocusable(false);
                // The placeholder background and the spinner tint are both blended from the
                // panel's current colors, so the loading state follows the panel's palette.
                placeholder.setBackground(FeaturedThemesPanel.roundedBackground(ColorUtils.blend(owner.surfaceColor, 0.08f, owner.backgroundColor), 19.0f));
                ProgressBar progressBar = new ProgressBar(owner.getContext(), null, android.R.attr.progressBarStyleSmall);
                progressBar.setIndeterminate(true);
                progressBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                // The indeterminate drawable is checked for null before tinting, so a missing
                // drawable only skips the tint.
                if (indeterminateDrawable != null) {
                    indeterminateDrawable.setTint(ColorUtils.blend(owner.backgroundColor, 0.18f, owner.secondaryTextColor));
                }
                int size = LauncherUtils.dpToPxInt(28.0f);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;
                placeholder.addView(progressBar, params);
                previewContainer.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                setupCard.setOnClickListener(new ThemeClickListener(holder, theme, 0));
                return;
            }
            case 0: {
                TextRowViewHolder holder = (TextRowViewHolder) viewHolderBase;
                TextRowItem item = (TextRowItem) ((ArrayList) this.items).get(n);
                holder.textView.setText(item.label);
                // Only the drag handle gets the touch listener, and it is given the holder, so a
                // drag can start only from the handle and the listener knows which row was
                // pressed.
                holder.dragHandle.setOnTouchListener(new TouchDownListener(this, holder));
                return;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Kind 1 inflates a row layout, and every other kind builds its views in code. The view
        // type is consulted only by kinds 1 and 2.
        switch (this.kind) {
            default: {
                // Kind 3 row: a padded horizontal row inside an outer frame, holding a drag icon,
                // a 44dp icon tile, a text column and an action area.
                FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
                LinearLayout rowLayout = new LinearLayout(viewGroup.getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                WidgetStackEditModule module = (WidgetStackEditModule) this.host;
                rowLayout.setPadding(LauncherUtils.dpToPxInt(10.0f), LauncherUtils.dpToPxInt(8.0f), LauncherUtils.dpToPxInt(10.0f), LauncherUtils.dpToPxInt(8.0f));
                rowLayout.setBackground(WidgetStackEditModule.createSelectionBackground(false));
                ImageView dragIcon = WidgetStackEditModule.createIcon(module, R.drawable.ic_drag_indicator, -8618874);
                int n1 = LauncherUtils.dpToPxInt(20.0f);
                int n2 = LauncherUtils.dpToPxInt(24.0f);
                rowLayout.addView(dragIcon, new LinearLayout.LayoutParams(n1, n2));
                ImageView iconView = new ImageView(viewGroup.getContext());
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(-12961214);
                gradientDrawable.setCornerRadius((float) LauncherUtils.dpToPxInt(8.0f));
                iconView.setBackground(gradientDrawable);
                int n3 = LauncherUtils.dpToPxInt(4.0f);
                iconView.setPadding(n3, n3, n3, n3);
                n2 = LauncherUtils.dpToPxInt(44.0f);
                n1 = LauncherUtils.dpToPxInt(44.0f);
                ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(n2, n1);
                iconParams.setMarginStart(LauncherUtils.dpToPxInt(10.0f));
                rowLayout.addView(iconView, iconParams);
                LinearLayout textColumn = new LinearLayout(viewGroup.getContext());
                textColumn.setOrientation(LinearLayout.VERTICAL);
                textColumn.setGravity(Gravity.CENTER_VERTICAL);
                TextView titleView = module.createLabel(15, -1);
                titleView.setSingleLine(true);
                TextView subtitleView = module.createLabel(12, -6645086);
                textColumn.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textColumn.addView(subtitleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Zero width with weight 1 gives the text column whatever space is left between
                // the icon and the actions, so a long single-line title stops at the buttons
                // instead of pushing them off.
                ViewGroup.MarginLayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                textParams.setMarginStart(LauncherUtils.dpToPxInt(12.0f));
                textParams.setMarginEnd(LauncherUtils.dpToPxInt(8.0f));
                rowLayout.addView(textColumn, textParams);
                LinearLayout actionsLayout = new LinearLayout(viewGroup.getContext());
                actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
                actionsLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageView editIcon = WidgetStackEditModule.createIcon(module, R.drawable.ic_pencil, -4802884);
                Context context = (Context) module.context;
                editIcon.setContentDescription(context.getString(R.string.widget_options));
                n3 = LauncherUtils.dpToPxInt(6.0f);
                editIcon.setPadding(n3, n3, n3, n3);
                ImageView removeIcon = WidgetStackEditModule.createIcon(module, R.drawable.ic_remove, -4802884);
                removeIcon.setContentDescription(context.getString(R.string.widget_stack_remove_member));
                n3 = LauncherUtils.dpToPxInt(6.0f);
                removeIcon.setPadding(n3, n3, n3, n3);
                n2 = LauncherUtils.dpToPxInt(36.0f);
                n1 = LauncherUtils.dpToPxInt(36.0f);
                actionsLayout.addView(editIcon, new LinearLayout.LayoutParams(n2, n1));
                n2 = LauncherUtils.dpToPxInt(36.0f);
                n1 = LauncherUtils.dpToPxInt(36.0f);
                actionsLayout.addView(removeIcon, new LinearLayout.LayoutParams(n2, n1));
                TextView confirmView = module.createLabel(13, -1);
                confirmView.setText(R.string.widget_stack_confirm_remove);
                confirmView.setGravity(Gravity.CENTER);
                confirmView.setPadding(LauncherUtils.dpToPxInt(12.0f), 0, LauncherUtils.dpToPxInt(12.0f), 0);
                GradientDrawable confirmBackground = new GradientDrawable();
                confirmBackground.setColor(-1750963);
                confirmBackground.setCornerRadius((float) LauncherUtils.dpToPxInt(18.0f));
                confirmView.setBackground(confirmBackground);
                // The action buttons and the confirm label share one frame, each 36dp high and
                // centered, so whichever the bind step makes visible takes the same spot.
                FrameLayout actionFrame = new FrameLayout(viewGroup.getContext());
                n3 = LauncherUtils.dpToPxInt(36.0f);
                actionFrame.addView(actionsLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, n3, Gravity.CENTER));
                n2 = LauncherUtils.dpToPxInt(36.0f);
                actionFrame.addView(confirmView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, n2, Gravity.CENTER));
                rowLayout.addView(actionFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The bottom margin sits on the inner row inside the outer frame, so rows are
                // spaced apart while the selection background covers only the row itself.
                rowParams.bottomMargin = LauncherUtils.dpToPxInt(8.0f);
                frameLayout.addView(rowLayout, rowParams);
                frameLayout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                return new FeaturedAppViewHolder(frameLayout, rowLayout, iconView, titleView, subtitleView, actionsLayout, editIcon, removeIcon, confirmView);
            }
            case 2: {
                ComponentBuilder componentBuilder = (ComponentBuilder) this.host;
                // View type 1 builds a single-line bold header, and every other type builds a
                // setting row.
                if (n == 1) {
                    TextView headerView = new TextView(viewGroup.getContext());
                    headerView.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                    headerView.setPadding(0, componentBuilder.dpToPx(12.0f), 0, componentBuilder.dpToPx(8.0f));
                    headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    headerView.setTypeface(Typeface.DEFAULT_BOLD);
                    headerView.setEllipsize(TextUtils.TruncateAt.END);
                    headerView.setSingleLine(true);
                    headerView.setAlpha(0.75f);
                    return new SectionHeaderHolder(headerView);
                }
                // A setting row is a fixed 62dp horizontal line of icon, weighted text column and
                // indicator. It is wrapped with a 1dp faint divider in a vertical container, and
                // the holder keeps rowLayout separately for the click listener.
                LinearLayout rowLayout = new LinearLayout(viewGroup.getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                int rowHeight = componentBuilder.dpToPx(62.0f);
                rowLayout.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, rowHeight));
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageView iconView = new ImageView(viewGroup.getContext());
                ContextChecks.applyTint(viewGroup.getContext(), iconView, R.color.setting_page_title);
                int n2 = componentBuilder.dpToPx(26.0f);
                int n3 = componentBuilder.dpToPx(26.0f);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(n2, n3);
                iconParams.rightMargin = componentBuilder.dpToPx(14.0f);
                iconView.setLayoutParams(iconParams);
                LinearLayout textColumn = new LinearLayout(viewGroup.getContext());
                textColumn.setOrientation(LinearLayout.VERTICAL);
                textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                TextView titleView = new TextView(viewGroup.getContext());
                // The title color is read through the builder's dependencies cast to Dialog2, so
                // this branch needs that dependency type to be present.
                titleView.setTextColor(((Dialog2) componentBuilder.dependencies).getContext().getColor(R.color.setting_page_title));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
                titleView.setEllipsize(truncateAt);
                titleView.setSingleLine(true);
                TextView subtitleView = new TextView(viewGroup.getContext());
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                subtitleView.setAlpha(0.7f);
                subtitleView.setEllipsize(truncateAt);
                subtitleView.setSingleLine(true);
                textColumn.addView(titleView);
                textColumn.addView(subtitleView);
                TextView indicatorView = new TextView(viewGroup.getContext());
                indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                indicatorView.setPadding(componentBuilder.dpToPx(12.0f), componentBuilder.dpToPx(8.0f), componentBuilder.dpToPx(4.0f), componentBuilder.dpToPx(8.0f));
                rowLayout.addView(iconView);
                rowLayout.addView(textColumn);
                rowLayout.addView(indicatorView);
                View divider = new View(viewGroup.getContext());
                int n4 = componentBuilder.dpToPx(1.0f);
                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, n4));
                divider.setAlpha(0.08f);
                LinearLayout container = new LinearLayout(viewGroup.getContext());
                container.setOrientation(LinearLayout.VERTICAL);
                container.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, OverlayLayoutParams.WRAP_CONTENT));
                container.addView(rowLayout);
                container.addView(divider);
                return new SettingRowHolder(container, rowLayout, iconView, titleView, subtitleView, indicatorView);
            }
            case 1: {
                FeaturedThemesPanel panel = (FeaturedThemesPanel) this.host;
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.featured_theme_row, viewGroup, false);
                // The same inflated row layout backs both holder types. Only type 2 makes an ad
                // holder, and only those holders are recorded in items.
                if (n == 2) {
                    ViewHolderBase viewHolderBase = new FeaturedAdViewHolder(panel, view);
                    ((HashSet) this.items).add(viewHolderBase);
                    return viewHolderBase;
                }
                return new FeaturedSetupViewHolder(panel, view);
            }
            case 0: {
                // Fixed 52dp row: a weighted single-line label fills the width, and a 28dp drag
                // handle sits at the end.
                LinearLayoutCompat compat = new LinearLayoutCompat(viewGroup.getContext());
                int n8 = LauncherUtils.dpToPxInt(52.0f);
                compat.setLayoutParams(new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, n8));
                compat.setPadding(LauncherUtils.dpToPxInt(16.0f), 0, LauncherUtils.dpToPxInt(14.0f), 0);
                compat.setGravity(Gravity.CENTER_VERTICAL);
                compat.setOrientation(LinearLayoutCompat.HORIZONTAL);
                TextView textView = new TextView(viewGroup.getContext());
                textView.setTextColor(ColorTools.withAlpha(-1, 0.92f));
                textView.setTextSize(15.0f);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                compat.addView(textView, new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.0f));
                ImageView dragHandle = new ImageView(viewGroup.getContext());
                dragHandle.setImageResource(R.drawable.ic_drag_indicator);
                dragHandle.setColorFilter(ColorTools.withAlpha(-1, 0.78f));
                int size = LauncherUtils.dpToPxInt(28.0f);
                compat.addView(dragHandle, new LinearLayoutCompat.LayoutParams(size, size));
                return new TextRowViewHolder(compat);
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolderBase viewHolderBase) {
        // Only kind 1 does any cleanup; the bare case 1 label falls out of the switch to the code
        // below.
        switch (this.kind) {
            default: {
                return;
            }
            case 1:
        }
        if (!(viewHolderBase instanceof FeaturedAdViewHolder)) return;
        FeaturedAdViewHolder featuredAdViewHolder = (FeaturedAdViewHolder) viewHolderBase;
        DnaNativeAdSlot dnaNativeAdSlot = featuredAdViewHolder.adSlot;
        // The field is nulled right after release, so neither this path nor a later bind releases
        // the same slot twice.
        if (dnaNativeAdSlot == null) return;
        dnaNativeAdSlot.releaseAd();
        featuredAdViewHolder.adSlot = null;
    }
}

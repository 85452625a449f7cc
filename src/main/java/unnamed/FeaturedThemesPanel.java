/*
 * Runs a settings page that shows preset themes in a horizontal snapping carousel, with an
 * optional native ad entry, category chips above it, a detail area for the centered preset and a
 * button that applies it. setupViews colors the views, builds the chips, wires the RecyclerView
 * and the ad-cache listener, and then calls populateThemes. populateThemes filters the presets,
 * builds the carousel entries, picks a selection and asks positionCarousel to size the items,
 * waiting for a layout pass if the frame has no size yet. Previews, typefaces, settles and ad
 * warm-ups finish later on other threads or posted tasks, and each one carries a generation number
 * that is checked against the panel's counters. detachFrom bumps all five counters, releases ad
 * slots and cached ads, and recycles the strong preview bitmaps.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class FeaturedThemesPanel extends BaseSettingsPage {
    /**
     * Horizontal padding on the carousel, set by positionCarousel to half the width left beside
     * one item, so the first and last items can sit centered.
     */
    public int heroTextSideMargin;
    /**
     * 22dp below the carousel items in positionCarousel; half of it goes above the items and the
     * rest below.
     */
    public int carouselBottomPadding;
    /**
     * Set in positionCarousel to the smaller of 76dp and a third of the recycler width, with a
     * floor of 1.
     */
    public int carouselSidePadding;
    /**
     * The platform's scaled touch slop, read again on each setupViews.
     */
    public int touchSlopPx;
    /**
     * Passed to each typeface load callback; only detachFrom bumps it, so a load that finishes
     * after detach carries an older number.
     */
    public int typefaceGeneration;
    /**
     * Bumped by every loadVisiblePreviews call and by detach, so only the newest batch of preview
     * loads matches.
     */
    public int previewLoadGeneration;
    /**
     * Bumped by every scheduled warm-up, by setupViews and by detach.
     */
    public int adWarmupGeneration;
    /**
     * Bumped by every scheduled settle, by setupViews and by detach.
     */
    public int centeredScaleGeneration;
    /**
     * False after setupViews and set once animateToTheme has written colors directly; while false,
     * color changes skip the animation.
     */
    public boolean buttonColorsApplied;
    /**
     * Set when a warm-up task is posted; scheduleAdLoad does nothing while it is set.
     */
    public boolean adWarmupScheduled;
    public boolean adRequestScheduled;
    /**
     * Records that a settle was asked for while the carousel was touched or scrolling, so the
     * settle was not posted.
     */
    public boolean settlePending;
    /**
     * The colors last written to the apply button; they give the start point of a color animation
     * and let animateToTheme skip a change to the same colors.
     */
    public int ctaBackgroundColor;
    public int ctaTextColor;
    /**
     * The running button color animation, or null; it is cancelled before any new color change.
     */
    public ValueAnimator colorAnimator;
    /**
     * The page palette, read in setupViews; the chips, indicator dots, tags and helper text are
     * colored from these values.
     */
    public int backgroundColor;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int cardColor;
    public int surfaceColor;
    /**
     * True from applySelected until the apply task's result clears it; while true the button and
     * carousel are disabled.
     */
    public boolean applying;
    /**
     * Keeps the scroll and touch listeners from being added twice; detach does not reset it.
     */
    public boolean scrollListenersAttached;
    public boolean touchActive;
    /**
     * True while the ad entry is the centered item; the detail area then shows the helper text and
     * the apply button is disabled.
     */
    public boolean adHelperMode;
    /**
     * Tracks the ad-cache listener registration so detach removes it exactly once and setupViews
     * adds it again.
     */
    public boolean adCallbackAttached;
    public boolean detached;
    /**
     * Bumped by each populateThemes and by detach; isCurrentRequest compares layout work against
     * it so stale carousel positioning is dropped.
     */
    public int generation;
    /**
     * The layout listener waiting for the carousel frame to get a size, or null; it is removed
     * before a new one is added.
     */
    public LayoutChangeListener carouselLayoutListener;
    public LinearLayoutManager carouselLayoutManager;
    public FeaturedThemeAdapter carouselAdapter;
    /**
     * Item size in pixels from positionCarousel; zero until the carousel has been measured once.
     */
    public int itemWidthPx;
    public int imageHeightPx;
    /**
     * Gap after each carousel item except the last, 14dp.
     */
    public int carouselItemPadding;
    /**
     * Selected category chip; 0 shows every preset.
     */
    public int currentCategory = 0;
    /**
     * Theme id of the selected preset; the default of 1 is also restored when a category matches
     * nothing.
     */
    public int selectedThemeId = 1;
    /**
     * Presets that match currentCategory, in createFeaturedThemes order, without the ad entry.
     */
    public final ArrayList<FeaturedTheme> visibleThemes = new ArrayList<>();
    /**
     * One entry per adapter position: view type 1 holds a preset, view type 2 is the ad slot with
     * a null theme, so positions here can differ from indices in visibleThemes.
     */
    public final ArrayList<CarouselEntry> carouselEntries = new ArrayList<>();
    /**
     * Strong cache of loaded preview images keyed by theme id; only the selected preset and its
     * direct neighbours stay here.
     */
    public final SparseArray<ImageResult> previewCache = new SparseArray<>();
    /**
     * Its entries map holds weak references to previews moved out of the strong cache, keyed by
     * theme id, so a reused size can be restored without a new load.
     */
    public final SubstitutionProxy previewTasks = new SubstitutionProxy(2);
    /**
     * Typeface per theme id; scheduleAdLoad waits until the selected theme has one.
     */
    public final SparseArray<Typeface> typefaceCache = new SparseArray<>();
    public final LinearSnapHelper carouselScrollHelper = new LinearSnapHelper();
    /**
     * Shapes how fast items shrink away from the center in updateCarouselScale.
     */
    public final DecelerateInterpolator carouselInterpolator = new DecelerateInterpolator(1.35f);
    /**
     * Registered with the shared ad manager for the carousel placement in setupViews and removed
     * in detachFrom.
     */
    public final AdStateListener adCacheCallback = new AdStateListener(5, this);

    /**
     * Sizes one carousel item to the computed width and height; the last item gets no end margin
     * so the carousel's end padding alone centers it.
     */
    public static void applyItemSize(FeaturedThemesPanel panel, View view, boolean last) {
        // The existing layout params must be RecyclerView.LayoutParams or null; any other type fails
        // the cast.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A view that has never been laid out has no params yet, so new ones are created at the
        // current item size.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(panel.itemWidthPx, panel.imageHeightPx);
        }
        layoutParams.width = panel.itemWidthPx;
        layoutParams.height = panel.imageHeightPx;
        layoutParams.setMarginEnd(last ? 0 : panel.carouselItemPadding);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Posts a delayed settle task (CarouselUpdateTask kind 0) only when the page is attached, has
     * an adapter, a binding and at least one visible preset.
     */
    public static void scheduleCarouselSettle(FeaturedThemesPanel panel) {
        if (!panel.detached && panel.carouselAdapter != null && panel.binding != null && !panel.visibleThemes.isEmpty()) {
            // While a finger is down or the list is still moving, the settle is only flagged in
            // settlePending and nothing is posted.
            if (!panel.canSettleCarousel()) {
                panel.settlePending = true;
                return;
            }
            panel.settlePending = false;
            // The task carries a fresh generation, and detach and setupViews bump it again. A
            // settle posted earlier therefore carries an outdated number.
            int settleGeneration = ++panel.centeredScaleGeneration;
            ((FeaturedThemesBinding) panel.binding).featuredCarouselRecycler.postDelayed(
                    new CarouselUpdateTask(panel, settleGeneration, 0), 180L);
        }
    }

    /**
     * Logs the selected preset with its name and category; for example theme id 2 is logged under
     * category index 1.
     */
    public static void logThemeSelected(FeaturedThemesPanel panel, FeaturedTheme theme) {
        EventLogger.log("featured_select", "featured_themes",
                EventLogger.param(EventLogger.themeName(theme.themeId), "preset"),
                EventLogger.categoryName(categoryIndex(theme.themeId)));
    }

    // Shrinks carousel items the further they are from the horizontal center.
    public static void updateCarouselScale(FeaturedThemesPanel panel) {
        RecyclerView carousel = ((FeaturedThemesBinding) panel.binding).featuredCarouselRecycler;
        int width = carousel.getWidth();
        if (width > 0) {
            int itemWidth = panel.itemWidthPx;
            if (itemWidth > 0) {
                float center = width / 2.0f;
                float range = itemWidth / 2.0f + center;
                if (!(range <= 0.0f)) {
                    int childCount = carousel.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = carousel.getChildAt(i);
                        float left = child.getLeft();
                        float distance = Math.max(0.0f,
                                Math.min(1.0f, Math.abs(center - (child.getWidth() / 2.0f + left)) / range));
                        float scale = (1.0f - panel.carouselInterpolator.getInterpolation(distance) * 0.12f) * 1.0f;
                        // Changes below 0.0015 are skipped so small scroll steps do not reset the
                        // scale on every child.
                        if (Math.abs(child.getScaleX() - scale) >= 0.0015f) {
                            child.setScaleX(scale);
                            child.setScaleY(scale);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a theme color into the apply button background: the alpha is forced to 255, then
     * colors with luminance above 0.62 are blended 0.18 with black, colors below 0.14 are blended
     * 0.14 with white, and the rest are blended 0.08 with black.
     */
    public static int adjustForLuminance(int color) {
        int opaque = ColorTools.withAlpha(color, 255);
        double lum = ColorTools.luminance(opaque);
        if (lum > 0.62) {
            return ColorTools.blend(opaque, 0.18f, Color.BLACK);
        }
        if (lum < 0.14) {
            return ColorTools.blend(opaque, 0.14f, Color.WHITE);
        }
        return ColorTools.blend(opaque, 0.08f, Color.BLACK);
    }

    /**
     * Returns white or black, whichever has the higher contrast ratio against the opaque color; a
     * tie returns white.
     */
    public static int contrastColor(int background) {
        int opaque = ColorTools.withAlpha(background, 255);
        if (ColorTools.contrastRatio(Color.WHITE, opaque) >= ColorTools.contrastRatio(Color.BLACK, opaque)) {
            return Color.WHITE;
        }
        return Color.BLACK;
    }

    /**
     * Builds a new array of the four presets on each call, in the order the carousel shows them;
     * the "K" strings are the display counts bound into the detail area.
     */
    public static FeaturedTheme[] createFeaturedThemes() {
        return new FeaturedTheme[]{new FeaturedTheme(R.string.launcher_studio_featured_phone_classic_title,
                R.string.launcher_studio_featured_phone_classic_desc,
                R.string.launcher_studio_tag_default_icons,
                R.string.launcher_studio_tag_roboto, "10.8K", "4.9K", 1, 1),
                new FeaturedTheme(R.string.launcher_studio_featured_holo_title,
                R.string.launcher_studio_featured_holo_desc,
                R.string.launcher_studio_category_holo,
                R.string.launcher_studio_tag_default_font, "9.3K", "6.4K", 3, 3),
                new FeaturedTheme(R.string.launcher_studio_featured_efficiency_minimal_title,
                R.string.launcher_studio_featured_efficiency_minimal_desc,
                R.string.launcher_studio_tag_default_icons,
                R.string.launcher_studio_tag_josefin_sans, "8.7K", "4.3K", 2, 2),
                new FeaturedTheme(R.string.launcher_studio_featured_android_classic_title,
                R.string.launcher_studio_featured_android_classic_desc,
                R.string.launcher_studio_tag_themed_icons,
                R.string.launcher_studio_tag_default_font, "12.4K", "5.2K", 0, 1)};
    }

    /**
     * Maps theme id 2 to index 1 and id 3 to index 2; every other id, including 0 and 1, maps to
     * 0.
     */
    public static int categoryIndex(int themeId) {
        if (themeId == 2) {
            return 1;
        }
        if (themeId == 3) {
            return 2;
        }
        return 0;
    }

    /**
     * Rounded fill used by the chips, dots, tags and button; the radius is given in dp.
     */
    public static GradientDrawable roundedBackground(int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(LauncherUtils.dpToPx(radiusDp));
        return drawable;
    }

    /**
     * The button is disabled while applying or while the ad entry is centered, but it is dimmed to
     * 0.64 alpha only while applying; the carousel and chip scroller are disabled only while
     * applying.
     */
    public final void setApplying(boolean applying) {
        ViewBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        ((FeaturedThemesBinding) binding).applySetupButton.setEnabled(!applying && !adHelperMode);
        ((FeaturedThemesBinding) this.binding).applySetupButton.setAlpha(applying ? 0.64f : 1.0f);
        View carousel = ((FeaturedThemesBinding) this.binding).featuredCarouselRecycler;
        boolean enabled = !applying;
        carousel.setEnabled(enabled);
        ((FeaturedThemesBinding) this.binding).categoryScroll.setEnabled(enabled);
    }

    // Moves previews that are not next to the selected theme into the weak cache.
    public final void recycleDistantPreviews(int selectedIndex) {
        if (selectedIndex != -1) {
            SparseArray<ImageResult> cache = this.previewCache;
            // The loop runs backwards so removeAt does not shift entries that have not been
            // visited yet.
            for (int i = cache.size() - 1; i >= 0; i--) {
                int themeId = cache.keyAt(i);
                int themeIndex = findThemeIndex(themeId);
                int size = visibleThemes.size();
                // Themes that are no longer visible give index −1 and are moved out as well.
                if (themeIndex < 0 || selectedIndex < 0 || size <= 0 || themeIndex >= size || selectedIndex >= size
                        || Math.abs(themeIndex - selectedIndex) > 1) {
                    ImageResult image = cache.valueAt(i);
                    // Only previews with a usable bitmap go to the weak map; the rest are just
                    // dropped from the strong cache.
                    if (image != null && image.isBitmapValid()) {
                        previewTasks.entries.put(themeId, new WeakReference<>(image));
                    }
                    cache.removeAt(i);
                }
            }
        }
    }

    @Override
    public final void detachFrom() {
        boolean removed = true;
        detached = true;
        generation++;
        typefaceGeneration++;
        previewLoadGeneration++;
        adWarmupGeneration++;
        centeredScaleGeneration++;
        // Index for the bitmap loop further down.
        int i = 0;
        adWarmupScheduled = false;
        adRequestScheduled = false;
        settlePending = false;
        ValueAnimator animator = colorAnimator;
        AdRequestInfo interstitial = null;
        if (animator != null) {
            animator.cancel();
            colorAnimator = null;
        }
        // Stops a pending first-layout positioning from running after detach.
        removeLayoutListener();
        if (adCallbackAttached) {
            adCallbackAttached = false;
            DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, Collections.emptyList(), adCacheCallback);
        }
        FeaturedThemeAdapter adapter = this.carouselAdapter;
        if (adapter != null) {
            // The adapter's items set holds the ad view holders that are bound; it is copied
            // before the loop so the set is not changed during iteration.
            HashSet holders = (HashSet) adapter.items;
            for (FeaturedAdViewHolder holder : new ArrayList<FeaturedAdViewHolder>(holders)) {
                DnaNativeAdSlot adSlot = holder.adSlot;
                if (adSlot != null) {
                    adSlot.releaseAd();
                    holder.adSlot = null;
                }
            }
            holders.clear();
        }
        AdManager adCache = DefaultHolder.DEFAULT;
        AdPlacement placement = AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL;
        List nativeAds = Collections.EMPTY_LIST;
        // Drops every cached ad of this placement; dropping a pending load bumps the generation,
        // so that load is ignored when it arrives.
        synchronized (adCache) {
            if (placement.isNative()) {
                nativeAds = adCache.removeNativeAds(placement);
                removed = adCache.nativeLoads.keySet().removeIf(new KeyPredicate(placement, 0));
                adCache.noFillAt.keySet().removeIf(new KeyPredicate(placement, 1));
            } else if (placement.format == AdFormat.INTERSTITIAL) {
                interstitial = (AdRequestInfo) adCache.interstitialAds.remove(placement);
                if (adCache.interstitialLoads.remove(placement) == null) {
                    removed = false;
                }
            } else {
                removed = false;
            }
            adCache.lastPreloadAt.remove(placement);
            if (removed) {
                adCache.generation += 1L;
            }
        }
        // Ads are destroyed after the lock is released, from the lists removed inside it.
        for (CachedNativeAd entry : (List<CachedNativeAd>) nativeAds) {
            entry.ad.destroy();
        }
        if (interstitial != null) {
            interstitial.ad.destroy();
        }
        // Only bitmaps in the strong cache are recycled; previews in the weak map are just
        // forgotten.
        SparseArray<ImageResult> cache = this.previewCache;
        for (; i < cache.size(); i++) {
            ImageResult image = cache.valueAt(i);
            if (image != null) {
                Bitmap bitmap = image.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        cache.clear();
        previewTasks.entries.clear();
        // The base class detaches last, after the binding-based cleanup above.
        super.detachFrom();
    }

    /**
     * Derives the button colors from the theme color (the preview accent if one was loaded), so
     * text color follows contrastColor of the adjusted background.
     */
    public final void animateToTheme(FeaturedTheme theme, boolean animated) {
        int background = adjustForLuminance(resolveThemeColor(theme));
        int text = contrastColor(background);
        // Animates only once colors have been applied at least once, and does nothing if the
        // target colors already match. The first call after setupViews always sets the colors
        // directly.
        if (buttonColorsApplied && animated) {
            if (ctaBackgroundColor == background && ctaTextColor == text) {
                return;
            }
            ValueAnimator animator = colorAnimator;
            if (animator != null) {
                animator.cancel();
                colorAnimator = null;
            }
            int startColor = ctaBackgroundColor;
            ValueAnimator colorTransition = ValueAnimator.ofFloat(0.0f, 1.0f);
            colorTransition.setDuration(210L);
            colorTransition.setInterpolator(new DecelerateInterpolator(1.2f));
            // The listener gets the old and new backgrounds and blends between them as the
            // animator runs from 0 to 1 over 210 ms.
            colorTransition.addUpdateListener(new CtaColorUpdateListener(this, startColor, background));
            colorAnimator = colorTransition;
            colorTransition.start();
            return;
        }
        // The direct path cancels any running animation first, so it cannot overwrite the colors
        // set next.
        ValueAnimator animator = colorAnimator;
        if (animator != null) {
            animator.cancel();
            colorAnimator = null;
        }
        setButtonColors(background, text);
        buttonColorsApplied = true;
    }

    /**
     * Reacts to the item nearest the carousel center. An ad entry only matters once scrolling has
     * settled: the first time it enters helper mode, and later it just refreshes the dots if
     * asked. A preset entry is bound only when it differs from the selection or helper mode is
     * active; otherwise only the dots are refreshed if asked.
     */
    public final void syncSelection(boolean settled, boolean refreshIndicator, boolean animateColors) {
        CarouselEntry entry = findCenteredEntry();
        if (entry != null) {
            if (entry.viewType == 2) {
                if (settled) {
                    if (!adHelperMode) {
                        showAdHelperState();
                        return;
                    }
                    if (refreshIndicator) {
                        updateIndicator(findAdIndex());
                        return;
                    }
                }
            } else {
                FeaturedTheme theme = entry.theme;
                if (theme != null) {
                    int themeId = theme.themeId;
                    if (!adHelperMode && themeId == selectedThemeId) {
                        if (refreshIndicator) {
                            updateIndicator(indexOfTheme(themeId));
                            return;
                        }
                    } else {
                        selectedThemeId = themeId;
                        bindThemeDetails(theme, animateColors);
                        if (refreshIndicator) {
                            updateIndicator(indexOfTheme(themeId));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.featured_themes_layout, null, false);
        int missingId = R.id.apply_setup_button;
        DnaLabel applySetupButton = (DnaLabel) ViewBindings.findChildViewById(view, R.id.apply_setup_button);
        if (applySetupButton != null) {
            missingId = R.id.carousel_indicator;
            LinearLayout carouselIndicator = (LinearLayout) ViewBindings.findChildViewById(view, R.id.carousel_indicator);
            if (carouselIndicator != null) {
                missingId = R.id.category_chips;
                LinearLayout categoryChips = (LinearLayout) ViewBindings.findChildViewById(view, R.id.category_chips);
                if (categoryChips != null) {
                    missingId = R.id.category_scroll;
                    HorizontalScrollView categoryScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view,
                            R.id.category_scroll);
                    if (categoryScroll != null) {
                        missingId = R.id.featured_carousel_frame;
                        FrameLayout featuredCarouselFrame = (FrameLayout) ViewBindings.findChildViewById(view,
                                R.id.featured_carousel_frame);
                        if (featuredCarouselFrame != null) {
                            missingId = R.id.featured_carousel_recycler;
                            RecyclerView featuredCarouselRecycler = (RecyclerView) ViewBindings.findChildViewById(view,
                                    R.id.featured_carousel_recycler);
                            if (featuredCarouselRecycler != null) {
                                missingId = R.id.featured_content;
                                ConstraintLayout featuredContent = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                        R.id.featured_content);
                                if (featuredContent != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    missingId = R.id.group_host;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                                        missingId = R.id.hero_art_container;
                                        FrameLayout heroArtContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                                R.id.hero_art_container);
                                        if (heroArtContainer != null) {
                                            missingId = R.id.hero_desc;
                                            DnaLabel heroDesc = (DnaLabel) ViewBindings.findChildViewById(view,
                                                    R.id.hero_desc);
                                            if (heroDesc != null) {
                                                missingId = R.id.hero_panel;
                                                ConstraintLayout heroPanel = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                        R.id.hero_panel);
                                                if (heroPanel != null) {
                                                    missingId = R.id.hero_title;
                                                    DnaLabel heroTitle = (DnaLabel) ViewBindings.findChildViewById(view,
                                                            R.id.hero_title);
                                                    if (heroTitle != null) {
                                                        missingId = R.id.selected_download_count;
                                                        DnaLabel selectedDownloadCount = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                R.id.selected_download_count);
                                                        if (selectedDownloadCount != null) {
                                                            missingId = R.id.selected_download_icon;
                                                            DnaIcon selectedDownloadIcon = (DnaIcon) ViewBindings.findChildViewById(view,
                                                                    R.id.selected_download_icon);
                                                            if (selectedDownloadIcon != null) {
                                                                missingId = R.id.selected_like_count;
                                                                DnaLabel selectedLikeCount = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                        R.id.selected_like_count);
                                                                if (selectedLikeCount != null) {
                                                                    missingId = R.id.selected_like_icon;
                                                                    DnaIcon selectedLikeIcon = (DnaIcon) ViewBindings.findChildViewById(view,
                                                                            R.id.selected_like_icon);
                                                                    if (selectedLikeIcon != null) {
                                                                        missingId = R.id.selected_metrics_divider;
                                                                        View selectedMetricsDivider = ViewBindings.findChildViewById(view,
                                                                                R.id.selected_metrics_divider);
                                                                        if (selectedMetricsDivider != null) {
                                                                            missingId = R.id.selected_metrics_row;
                                                                            LinearLayout selectedMetricsRow = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.selected_metrics_row);
                                                                            if (selectedMetricsRow != null) {
                                                                                missingId = R.id.selected_setup_desc;
                                                                                DnaLabel selectedSetupDesc = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                                        R.id.selected_setup_desc);
                                                                                if (selectedSetupDesc != null) {
                                                                                    missingId = R.id.selected_setup_details;
                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                                            R.id.selected_setup_details)
                                                                                            != null) {
                                                                                        missingId = R.id.selected_setup_title;
                                                                                        DnaLabel selectedSetupTitle = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                                                R.id.selected_setup_title);
                                                                                        if (selectedSetupTitle != null) {
                                                                                            missingId = R.id.selected_tag_one;
                                                                                            DnaLabel selectedTagOne = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                                                    R.id.selected_tag_one);
                                                                                            if (selectedTagOne != null) {
                                                                                                missingId = R.id.selected_tag_row;
                                                                                                LinearLayout selectedTagRow = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                                                        R.id.selected_tag_row);
                                                                                                if (selectedTagRow != null) {
                                                                                                    missingId = R.id.selected_tag_two;
                                                                                                    DnaLabel selectedTagTwo = (DnaLabel) ViewBindings.findChildViewById(view,
                                                                                                            R.id.selected_tag_two);
                                                                                                    if (selectedTagTwo != null) {
                                                                                                        return new FeaturedThemesBinding(root, applySetupButton,
                                                                                                                carouselIndicator, categoryChips, categoryScroll,
                                                                                                                featuredCarouselFrame, featuredCarouselRecycler,
                                                                                                                featuredContent, root, heroArtContainer, heroDesc,
                                                                                                                heroPanel, heroTitle, selectedDownloadCount,
                                                                                                                selectedDownloadIcon, selectedLikeCount,
                                                                                                                selectedLikeIcon, selectedMetricsDivider,
                                                                                                                selectedMetricsRow, selectedSetupDesc,
                                                                                                                selectedSetupTitle, selectedTagOne,
                                                                                                                selectedTagRow, selectedTagTwo);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Adds one chip for a category; an icon id of 0 means a text-only chip with a 64dp minimum
     * width and 15dp start padding instead of 104dp and 12dp.
     */
    public final void addCategoryChip(int category, int labelResId, int iconResId) {
        boolean selected = currentCategory == category;

        LinearLayout chip = new LinearLayout(context());
        chip.setGravity(Gravity.CENTER);
        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setClickable(true);
        chip.setFocusable(true);
        // The theme's selectable background is read into a TypedArray and recycled right after the
        // drawable is taken.
        TypedArray attrs = context().getTheme().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        chip.setForeground(attrs.getDrawable(0));
        attrs.recycle();
        chip.setMinimumWidth(LauncherUtils.dpToPx(iconResId == 0 ? 64f : 104f));
        chip.setPadding(LauncherUtils.dpToPx(iconResId == 0 ? 15f : 12f), 0, LauncherUtils.dpToPx(15f), 0);
        GradientDrawable chipBg;
        // The selected chip is filled with the page theme color and has no stroke; the other chips
        // get a lighter surface fill and a faint card-colored outline at least 1 px wide.
        if (selected) {
            chipBg = roundedBackground(backgroundColor, 18f);
        } else {
            int fill = ColorTools.blend(surfaceColor, 0.52f, Color.WHITE);
            int stroke = ColorTools.withAlpha(cardColor, 28);
            chipBg = roundedBackground(fill, 18f);
            chipBg.setStroke(Math.max(1, LauncherUtils.dpToPx(1f)), stroke);
        }
        chip.setBackground(chipBg);

        if (iconResId != 0) {
            ImageView icon = new ImageView(context());
            icon.setImageResource(iconResId);
            icon.setColorFilter(selected ? primaryTextColor : ColorTools.blend(backgroundColor, 0.25f, cardColor));
            ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(LauncherUtils.dpToPx(16f), LauncherUtils.dpToPx(16f));
            iconParams.setMarginEnd(LauncherUtils.dpToPx(7f));
            chip.addView(icon, iconParams);
        }

        TextView label = new TextView(context());
        label.setIncludeFontPadding(false);
        label.setSingleLine(true);
        label.setText(labelResId);
        label.setTextColor(selected ? primaryTextColor : ColorTools.blend(backgroundColor, 0.3f, secondaryTextColor));
        label.setTextSize(13f);
        label.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        chip.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener carries the chip's category number.
        chip.setOnClickListener(new CategoryChipClickListener(this, category));

        ViewGroup.MarginLayoutParams chipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LauncherUtils.dpToPx(36f));
        chipParams.setMarginEnd(LauncherUtils.dpToPx(8f));
        ((FeaturedThemesBinding) binding).categoryChips.addView(chip, chipParams);
    }

    /**
     * Adds the preset at index to pending unless a preview of the requested size can be reused.
     * The span's position is compared as the width and its length as the height. Indices outside
     * visibleThemes are ignored, so callers may pass selectedIndex − 1 or + 1 at the ends.
     */
    public final void collectPendingPreviews(ArrayList<FeaturedTheme> pending, int index, ViewSpan requestSpan) {
        int reqH = requestSpan.length;
        int reqW = requestSpan.position;
        if (index >= 0) {
            ArrayList<FeaturedTheme> themes = this.visibleThemes;
            if (index < themes.size()) {
                FeaturedTheme theme = themes.get(index);
                int themeId = theme.themeId;
                SparseArray<ImageResult> cache = this.previewCache;
                ImageResult cached = cache.get(themeId);
                // A strong entry of the wrong size, or with an unusable bitmap, is removed before
                // the weak map is tried.
                if (cached == null || cached.width != reqW || cached.height != reqH || !cached.isBitmapValid()) {
                    if (cached != null) {
                        cache.remove(themeId);
                    }
                    // The weak entry is taken out of the map in every case; it is either promoted
                    // back to the strong cache or left to be reloaded.
                    Reference reference = (WeakReference) previewTasks.entries.remove(Integer.valueOf(themeId));
                    ImageResult memCached = (ImageResult) (reference == null ? null : reference.get());
                    if (memCached == null || memCached.width != reqW || memCached.height != reqH || !memCached.isBitmapValid()) {
                        pending.add(theme);
                    } else {
                        cache.put(themeId, memCached);
                        notifyPreviewLoaded(themeId);
                        // A reused preview of the selected preset may change its accent, so the
                        // button colors are animated and the ad warm-up is checked again.
                        if (themeId == selectedThemeId) {
                            animateToTheme(theme, true);
                            scheduleAdLoad();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one dot per carousel entry, including the ad slot; the dot at selectedIndex is 18dp
     * wide and darker, the rest are 7dp, and an index of −1 leaves no dot selected.
     */
    public final void updateIndicator(int selectedIndex) {
        FeaturedThemesBinding views = (FeaturedThemesBinding) binding;
        int childCount = views.carouselIndicator.getChildCount();
        ArrayList<CarouselEntry> entries = this.carouselEntries;
        // Dots are rebuilt only when the entry count changes, so most calls only restyle the
        // existing views.
        if (childCount != entries.size()) {
            views.carouselIndicator.removeAllViews();
            for (int i = 0; i < entries.size(); i++) {
                views.carouselIndicator.addView(new View(context()));
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            View dot = views.carouselIndicator.getChildAt(i);
            boolean selected = i == selectedIndex;
            boolean last = i == entries.size() - 1;
            dot.setBackground(roundedBackground(selected ? ColorTools.blend(backgroundColor, 0.22f, Color.BLACK)
                    : ColorTools.withAlpha(cardColor, 36), 5.0f));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
            int width = LauncherUtils.dpToPx(selected ? 18.0f : 7.0f);
            int height = LauncherUtils.dpToPx(6.0f);
            int marginEnd;
            if (last) {
                marginEnd = 0;
            } else {
                marginEnd = LauncherUtils.dpToPx(8.0f);
            }
            if (layoutParams == null) {
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMarginEnd(marginEnd);
                dot.setLayoutParams(params);
            } else if (layoutParams.width != width || layoutParams.height != height || layoutParams.getMarginEnd() != marginEnd) {
                layoutParams.width = width;
                layoutParams.height = height;
                layoutParams.setMarginEnd(marginEnd);
                dot.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Rebuilds the four chips so their selected style follows currentCategory; category 0 is the
     * text-only "all" chip.
     */
    public final void buildCategoryChips() {
        ((FeaturedThemesBinding) binding).categoryChips.removeAllViews();
        addCategoryChip(0, R.string.launcher_studio_category_all, 0);
        addCategoryChip(1, R.string.launcher_studio_category_classic, R.drawable.ic_work);
        addCategoryChip(2, R.string.launcher_studio_category_minimal, R.drawable.ic_circle);
        addCategoryChip(3, R.string.launcher_studio_category_holo, R.drawable.ic_sparkle);
    }

    /**
     * Rebuilds visibleThemes and carouselEntries for the current category, picks the selected
     * preset, and then positions the carousel now or after the first layout.
     */
    public final void populateThemes() {
        ArrayList<FeaturedTheme> matching = new ArrayList<>();
        for (FeaturedTheme theme : createFeaturedThemes()) {
            int category = this.currentCategory;
            boolean matches = category == 0 || category == theme.category;
            if (matches) {
                matching.add(theme);
            }
        }
        // If the category matches nothing, the page falls back to category 0 and theme 1 and runs
        // again; category 0 matches every preset, so the second pass does not recurse.
        if (matching.isEmpty()) {
            currentCategory = 0;
            selectedThemeId = 1;
            buildCategoryChips();
            populateThemes();
            return;
        }
        visibleThemes.clear();
        visibleThemes.addAll(matching);
        carouselEntries.clear();
        ArrayList<CarouselEntry> entries = new ArrayList<>();
        int themeCount = matching.size();
        int adInsertIndex;
        // With ads available and at least two presets, the ad goes at index min(2, count): four
        // presets give T, T, Ad, T, T, and two presets give 2, which equals the size and is
        // appended after the loop as T, T, Ad.
        if (isAdEnabled() && themeCount >= 2) {
            adInsertIndex = Math.min(2, themeCount);
        } else {
            adInsertIndex = -1;
        }
        for (int i = 0; i < matching.size(); i++) {
            if (i == adInsertIndex) {
                entries.add(new CarouselEntry(2, null));
            }
            FeaturedTheme theme = matching.get(i);
            entries.add(new CarouselEntry(1, theme));
        }
        if (matching.size() == adInsertIndex) {
            entries.add(new CarouselEntry(2, null));
        }
        carouselEntries.addAll(entries);
        FeaturedTheme defaultTheme = pickDefaultTheme(matching);

        // Helper mode is cleared before binding because the new list is shown with a preset
        // selected.
        adHelperMode = false;
        showThemeDetails(defaultTheme);
        updateIndicator(indexOfTheme(defaultTheme.themeId));

        // The new generation makes any earlier layout listener or posted positioning task stale.
        int currentGeneration = generation + 1;
        generation = currentGeneration;
        removeLayoutListener();
        // positionCarousel returns true when it has sized the carousel or the request is stale;
        // only a false result, meaning no size yet, goes on to wait for layout.
        if (!isCurrentRequest(currentGeneration) || positionCarousel(currentGeneration, defaultTheme)) {
            return;
        }

        // The carousel has no size yet; position it once it is laid out.
        View layoutRoot = ((FeaturedThemesBinding) binding).featuredCarouselFrame;
        // A layout listener and a posted task are both used; each carries the same generation, so
        // the one that runs while it still matches does the positioning.
        layoutRoot.addOnLayoutChangeListener(carouselLayoutListener = new LayoutChangeListener(this, currentGeneration, defaultTheme));
        layoutRoot.post(new BackgroundTask3(this, currentGeneration, defaultTheme, layoutRoot, 4));
    }

    /**
     * Sizes the carousel items from the recycler or frame size and the screen's short to long edge
     * ratio. It returns false only when neither size is known yet. For example, with 1080 × 1200
     * and 3 px per dp on a 1080 × 2400 screen, the ratio is 0.45 and the available height is 1134.
     * The width starts at 583, is capped at 510 by 1134 × 0.45, and the height is min(1134,
     * round(510 / 0.45)) = 1133, with 285 px of side padding.
     */
    public final boolean positionCarousel(int requestGeneration, FeaturedTheme selectedTheme) {
        if (!isCurrentRequest(requestGeneration)) {
            return true;
        }
        FeaturedThemesBinding views = (FeaturedThemesBinding) binding;
        int recyclerWidth = views.featuredCarouselRecycler.getWidth();
        if (recyclerWidth <= 0) {
            recyclerWidth = views.featuredCarouselFrame.getWidth();
        }
        int rootHeight = views.featuredCarouselFrame.getHeight();
        if (rootHeight <= 0) {
            rootHeight = views.featuredCarouselRecycler.getHeight();
        }
        if (recyclerWidth > 0 && rootHeight > 0) {
            carouselItemPadding = LauncherUtils.dpToPx(14f);
            carouselBottomPadding = LauncherUtils.dpToPx(22f);
            int availableHeight = Math.max(1, rootHeight - carouselBottomPadding);

            DisplayMetrics metrics = context().getResources().getDisplayMetrics();
            float shortEdge = Math.min(metrics.widthPixels, metrics.heightPixels);
            float longEdge = Math.max(metrics.widthPixels, metrics.heightPixels);
            float ratio = 0.46f;
            float aspectRatio;
            if (longEdge > 0f) {
                aspectRatio = shortEdge / longEdge;
            } else {
                // A zero long edge would divide by zero, so the default 0.46 ratio is kept.
                aspectRatio = 0.46f;
            }
            if (!(aspectRatio <= 0f)) {
                ratio = aspectRatio;
            }

            itemWidthPx = Math.round(recyclerWidth * 0.54f);
            int heroEdgeClearance = LauncherUtils.dpToPx(56f);
            // The item must leave 56dp plus the item gap free on each side; this cap is skipped if
            // the recycler is too narrow for it.
            int heroMaxWidth = recyclerWidth - (carouselItemPadding + heroEdgeClearance) * 2;
            if (heroMaxWidth > 0) {
                itemWidthPx = Math.min(itemWidthPx, heroMaxWidth);
            }
            int maxImageW = Math.min(Math.max(1, recyclerWidth - carouselItemPadding * 2),
                    Math.max(1, Math.round(availableHeight * ratio)));
            // The width is at least 170dp unless maxImageW is smaller, and never above maxImageW,
            // so the height taken from the ratio fits the available height.
            itemWidthPx = Math.max(Math.min(LauncherUtils.dpToPx(170f), maxImageW), Math.min(itemWidthPx, maxImageW));
            imageHeightPx = Math.min(availableHeight, Math.round(itemWidthPx / ratio));
            heroTextSideMargin = Math.max(0, (recyclerWidth - itemWidthPx) / 2);
            carouselSidePadding = Math.min(LauncherUtils.dpToPx(76f), Math.max(1, recyclerWidth / 3));

            int bottomPadding = carouselBottomPadding;
            int topPadding = bottomPadding / 2;
            View carousel = views.featuredCarouselRecycler;
            carousel.setPadding(heroTextSideMargin, topPadding, heroTextSideMargin, bottomPadding - topPadding);
            // Scrolling stops before the data refresh so every item is bound again at the new
            // size.
            views.featuredCarouselRecycler.stopScroll();
            carouselAdapter.notifyDataSetChanged();
            // Binding is posted so it runs after the refresh has laid out the children, then the
            // previews around the selection are requested.
            scheduleThemeBind(selectedTheme, false);
            loadVisiblePreviews();
            return true;
        }
        return false;
    }

    /**
     * Switches the detail area to the ad helper: title, tags and metrics are hidden and the
     * description shows two centered lines of helper text. The button gets faint colors set
     * directly, without animation and without changing buttonColorsApplied.
     */
    public final void showAdHelperState() {
        adHelperMode = true;
        ValueAnimator animator = colorAnimator;
        if (animator != null) {
            animator.cancel();
            colorAnimator = null;
        }
        FeaturedThemesBinding views = (FeaturedThemesBinding) binding;
        views.selectedSetupTitle.setVisibility(View.GONE);
        views.selectedTagRow.setVisibility(View.GONE);
        views.selectedMetricsRow.setVisibility(View.GONE);

        views.selectedSetupDesc.setVisibility(View.VISIBLE);
        views.selectedSetupDesc.setGravity(Gravity.CENTER);
        views.selectedSetupDesc.setMaxLines(2);
        views.selectedSetupDesc.setSingleLine(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) views.selectedSetupDesc.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.topMargin = LauncherUtils.dpToPx(18f);
        views.selectedSetupDesc.setLayoutParams(params);
        views.selectedSetupDesc.setText(R.string.launcher_studio_featured_ad_helper);
        views.selectedSetupDesc.setTextColor(ColorTools.withAlpha(cardColor, 150));

        int buttonBackground = ctaBackgroundColor = ColorTools.withAlpha(cardColor, 30);
        ctaTextColor = ColorTools.withAlpha(secondaryTextColor, 82);
        views.applySetupButton.setBackground(roundedBackground(buttonBackground, 19f));
        views.applySetupButton.setTextColor(ctaTextColor);
        // Called again so the button becomes disabled now that adHelperMode is true.
        setApplying(applying);
        // The dots point at the ad entry while it is centered.
        updateIndicator(findAdIndex());
    }

    /**
     * Animates the button colors only if they have been applied at least once since setupViews.
     */
    public final void showThemeDetails(FeaturedTheme theme) {
        bindThemeDetails(theme, buttonColorsApplied);
    }

    /**
     * Undoes the helper layout (one line, 18dp high, 4dp top margin), fills in the preset's texts
     * and tags, and recolors the button; the metrics row stays hidden here as well.
     */
    public final void bindThemeDetails(FeaturedTheme theme, boolean animateColors) {
        adHelperMode = false;
        FeaturedThemesBinding views = (FeaturedThemesBinding) binding;
        views.selectedSetupTitle.setVisibility(View.VISIBLE);
        views.selectedSetupDesc.setVisibility(View.VISIBLE);
        views.selectedTagRow.setVisibility(View.VISIBLE);
        views.selectedMetricsRow.setVisibility(View.GONE);
        views.selectedSetupDesc.setGravity(Gravity.CENTER_VERTICAL);
        views.selectedSetupDesc.setMaxLines(1);
        views.selectedSetupDesc.setSingleLine(true);
        LinearLayout.LayoutParams subtitleParams = (LinearLayout.LayoutParams) views.selectedSetupDesc.getLayoutParams();
        subtitleParams.height = LauncherUtils.dpToPx(18f);
        subtitleParams.topMargin = LauncherUtils.dpToPx(4f);
        views.selectedSetupDesc.setLayoutParams(subtitleParams);
        views.selectedSetupDesc.setTextColor(cardColor);
        views.selectedSetupTitle.setText(theme.titleRes);
        views.selectedSetupDesc.setText(theme.descRes);
        views.selectedLikeCount.setText(theme.likeCount);
        views.selectedDownloadCount.setText(theme.downloadCount);
        setTagText(views.selectedTagOne, theme.tagOneRes);
        setTagText(views.selectedTagTwo, theme.tagTwoRes);
        // The animation runs only when asked for and after colors were set once; otherwise
        // animateToTheme writes them directly.
        animateToTheme(theme, animateColors && buttonColorsApplied);
        setApplying(applying);
    }

    /**
     * Tags are tinted from the card and secondary text colors on a faint rounded fill.
     */
    public final void setTagText(DnaLabel label, int textRes) {
        label.setText(textRes);
        label.setTextColor(ColorTools.blend(cardColor, 0.18f, secondaryTextColor));
        label.setBackground(roundedBackground(ColorTools.withAlpha(cardColor, 18), 12f));
    }

    /**
     * Returns the adapter position of a preset, counting the ad entry; with the ad at position 2,
     * the third visible preset is at position 3, while findThemeIndex returns 2 for it.
     */
    public final int indexOfTheme(int themeId) {
        for (int i = 0; i < carouselEntries.size(); i++) {
            FeaturedTheme theme = carouselEntries.get(i).theme;
            if (theme != null && theme.themeId == themeId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The field is cleared even when there is no binding, so a listener is never removed twice.
     */
    public final void removeLayoutListener() {
        LayoutChangeListener listener = carouselLayoutListener;
        carouselLayoutListener = null;
        if (listener != null && binding != null) {
            ((FeaturedThemesBinding) binding).featuredCarouselFrame.removeOnLayoutChangeListener(listener);
        }
    }

    /**
     * Returns the index in visibleThemes, which ignores the ad entry, or −1 if the preset is
     * filtered out.
     */
    public final int findThemeIndex(int themeId) {
        for (int i = 0; i < visibleThemes.size(); i++) {
            FeaturedTheme theme = visibleThemes.get(i);
            if (theme.themeId == themeId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks the shared ad manager whether the carousel placement may show a native ad in this
     * context and category.
     */
    public final boolean isAdEnabled() {
        return DefaultHolder.DEFAULT.isNativeAdReady(context(), AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, AdCategory.FEATURED_THEMES);
    }

    /**
     * True as soon as any bound ad view holder has an ad attached.
     */
    public final boolean hasLoadedAd() {
        FeaturedThemeAdapter adapter = this.carouselAdapter;
        if (adapter != null) {
            for (FeaturedAdViewHolder holder : (HashSet<FeaturedAdViewHolder>) adapter.items) {
                if (holder.hasAdAttached()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the carousel so the entry at position sits in the centre (the side padding centres it). */
    public final void scrollCarouselTo(int position) {
        if (position >= 0 && carouselLayoutManager != null) {
            carouselLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Position of the first ad entry, or −1 when the list has none.
     */
    public final int findAdIndex() {
        for (int i = 0; i < carouselEntries.size(); i++) {
            if (carouselEntries.get(i).viewType == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Layout work is current only while attached, with a binding, and when it carries the newest
     * generation.
     */
    public final boolean isCurrentRequest(int requestGeneration) {
        return !detached && requestGeneration == generation && binding != null;
    }

    /**
     * A settle is allowed only with no finger down and the RecyclerView idle (scroll state 0).
     */
    public final boolean canSettleCarousel() {
        ViewBinding binding = this.binding;
        return binding != null && !touchActive
                && ((FeaturedThemesBinding) binding).featuredCarouselRecycler.getScrollState() == 0;
    }

    // Warms up the carousel ad once the selected theme's preview and typeface are ready.
    public final void scheduleAdLoad() {
        // Each guard stops a second warm-up: detached, no binding, ad listener not registered, or
        // a warm-up or request already scheduled.
        if (!detached && binding != null && adCallbackAttached && !adWarmupScheduled && !adRequestScheduled) {
            AdManager adCache = DefaultHolder.DEFAULT;
            int themeId = this.selectedThemeId;
            ImageResult previewImage = previewCache.get(themeId);
            boolean hasPreview = previewImage != null && previewImage.isBitmapValid() && typefaceCache.get(themeId) != null;
            boolean hasAdInList = isAdEnabled();
            boolean isAdCached = adCache.hasCachedAd(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL);
            boolean adAlreadyAttached = hasLoadedAd();
            // A warm-up is posted (CarouselUpdateTask kind 1, after 700 ms) only when the selected
            // preset has both a preview and a typeface and no ad is in the list, cached or
            // attached.
            if (hasPreview && !hasAdInList && !isAdCached && !adAlreadyAttached) {
                adWarmupScheduled = true;
                // The task carries a fresh warm-up generation, and detach and setupViews bump it
                // again. A warm-up posted earlier therefore carries an outdated number.
                int currentGeneration = ++adWarmupGeneration;
                ((FeaturedThemesBinding) binding).featuredCarouselRecycler.postDelayed(
                        new CarouselUpdateTask(this, currentGeneration, 1), 700L);
            }
        }
    }

    /**
     * Returns the entry whose child center is closest to the carousel center, or null if the
     * carousel has no width or no child maps to an entry.
     */
    public final CarouselEntry findCenteredEntry() {
        int width = ((FeaturedThemesBinding) binding).featuredCarouselRecycler.getWidth();
        if (width <= 0) {
            return null;
        }
        float center = width / 2.0f;
        ViewGroup carousel = ((FeaturedThemesBinding) binding).featuredCarouselRecycler;
        int childCount = carousel.getChildCount();
        float closestDistance = Float.MAX_VALUE;
        CarouselEntry closest = null;
        for (int i = 0; i < childCount; i++) {
            View child = carousel.getChildAt(i);
            RecyclerView recycler = ((FeaturedThemesBinding) binding).featuredCarouselRecycler;
            int position = recycler.getChildAdapterPosition(child);
            CarouselEntry entry;
            // Children that are not bound to a position (−1) or that are beyond the entry list are
            // skipped, such as views being removed.
            if (position != -1 && position >= 0 && position < carouselEntries.size()) {
                entry = carouselEntries.get(position);
            } else {
                entry = null;
            }
            if (entry != null) {
                float left = child.getLeft();
                float distance = Math.abs(child.getWidth() / 2.0f + left - center);
                // On a tie the earlier child is kept because the comparison is strict.
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closest = entry;
                }
            }
        }
        return closest;
    }

    @Override
    public final int getLayoutId() {
        // Returns a string resource, the featured setups title.
        return R.string.launcher_studio_featured_setups_title;
    }

    /**
     * Refreshes the carousel item of a preset by its adapter position; presets that are not in the
     * list are ignored.
     */
    public final void notifyPreviewLoaded(int themeId) {
        if (carouselAdapter != null) {
            int index = indexOfTheme(themeId);
            if (index != -1) {
                carouselAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Removes the ad entry from the carousel and notifies the adapter of that one position. If the
     * ad was centered, the selected preset (or a default when it is gone) is bound again and its
     * previews are loaded; otherwise only the dots are redrawn, since positions after the ad have
     * shifted.
     */
    public final void removeAdEntry() {
        if (!detached && carouselAdapter != null && binding != null) {
            int adIndex = findAdIndex();
            if (adIndex != -1) {
                carouselEntries.remove(adIndex);
                carouselAdapter.notifyItemRemoved(adIndex);
                boolean helperMode = this.adHelperMode;
                FeaturedTheme selected = null;
                if (helperMode) {
                    int themeId = this.selectedThemeId;
                    for (FeaturedTheme theme : visibleThemes) {
                        if (theme.themeId == themeId) {
                            selected = theme;
                            break;
                        }
                    }
                    // pickDefaultTheme also updates selectedThemeId.
                    if (selected == null && !visibleThemes.isEmpty()) {
                        selected = pickDefaultTheme(visibleThemes);
                    }
                    if (selected != null) {
                        int selectedId = this.selectedThemeId = selected.themeId;
                        showThemeDetails(selected);
                        updateIndicator(indexOfTheme(selectedId));
                        loadVisiblePreviews();
                        return;
                    }
                    return;
                }
                if (helperMode) {
                    updateIndicator(findAdIndex());
                    return;
                }
                int themeId = this.selectedThemeId;
                for (FeaturedTheme theme : visibleThemes) {
                    if (theme.themeId == themeId) {
                        selected = theme;
                        break;
                    }
                }
                if (selected != null) {
                    updateIndicator(indexOfTheme(selected.themeId));
                }
            }
        }
    }

    /**
     * Starts an asynchronous font request for the family; a family the request rejects gets the
     * default typeface cached at once, so the ad warm-up is not blocked waiting for it.
     */
    public final void loadCarouselPreviewTypeface(int themeId, String fontFamily) {
        int currentGeneration = this.typefaceGeneration;
        ColorQuantizer request;
        try {
            request = new ColorQuantizer(fontFamily);
            request.fifth = Boolean.TRUE;
        } catch (IllegalArgumentException e) {
            typefaceCache.put(themeId, Typeface.DEFAULT);
            return;
        }
        // The callback gets the generation read above, so a result that arrives after detach can
        // be told apart.
        ColorUtils.loadAd(context().getApplicationContext(), request, new TypefaceClickSpan(this, currentGeneration, themeId));
    }

    // Requests previews for the selected theme and its direct neighbours.
    public final void loadVisiblePreviews() {
        // Nothing is loaded when the selected preset is filtered out.
        int selectedIndex = findThemeIndex(selectedThemeId);
        if (selectedIndex != -1) {
            int currentGeneration = ++previewLoadGeneration;
            int width = this.itemWidthPx;
            int height = this.imageHeightPx;
            int previewWidth = 360;
            ViewSpan requestSpan;
            // Previews are at most 360 px wide and 760 px high and keep the item aspect ratio: the
            // height is first capped at 760, and if the matching width is over 360 the height is
            // taken from a width of 360; for example, a ratio of 0.8 gives round(360 / 0.8) = 450.
            if (width > 0 && height > 0) {
                float aspectRatio = (float) width / height;
                int previewHeight = Math.min(height, 760);
                int scaledWidth = ArgbUtils.scaleAtLeast(previewHeight, aspectRatio, 1);
                if (scaledWidth > 360) {
                    previewHeight = Math.max(1, Math.round(360.0f / aspectRatio));
                } else {
                    previewWidth = scaledWidth;
                }
                requestSpan = new ViewSpan(previewWidth, previewHeight, 5);
            } else {
                // Before the carousel is sized, a fixed 360 × 760 request is used.
                requestSpan = new ViewSpan(360, 760, 5);
            }
            // Distant previews are moved out before the lookups, so the three kept ones are found
            // in the strong cache.
            recycleDistantPreviews(selectedIndex);
            scheduleAdLoad();

            ArrayList<FeaturedTheme> pending = new ArrayList<>();
            // The selected preset is queued first, then the one before it, then the one after it.
            collectPendingPreviews(pending, selectedIndex, requestSpan);
            collectPendingPreviews(pending, selectedIndex - 1, requestSpan);
            collectPendingPreviews(pending, selectedIndex + 1, requestSpan);
            if (!pending.isEmpty()) {
                Context appContext = context().getApplicationContext();
                // Missing previews load on a background thread with this call's generation, so an
                // older batch is ignored once a newer call has run.
                ThreadUtils.executeCached(new DataLoadTask(this, pending, currentGeneration, appContext, requestSpan, 1));
            }
        }
    }

    public final int resolveThemeColor(FeaturedTheme theme) {
        int themeId = theme.themeId;
        ImageResult cached = previewCache.get(themeId);
        // The accent color from the loaded preview (its flags value; 0 when none) is preferred.
        // Without it, the page's theme color is used.
        if (cached != null && cached.hasFlags) {
            return ThemeManager2.styleBackgroundColor(themeId, cached.flags);
        }
        return ThemeManager2.styleBackgroundColor(themeId, backgroundColor);
    }

    /**
     * The setup button: the selected preset is built as a theme and applied off the main thread
     * (TaskRunnable7 kind 5); its result clears applying.
     */
    public final void applySelected() {
        int index = findThemeIndex(selectedThemeId);
        // Ignored while an apply is running, while the ad entry is centered, after detach, or if
        // the selected preset is not visible.
        if (applying || adHelperMode || detached || binding == null || index == -1) {
            return;
        }
        FeaturedTheme theme = visibleThemes.get(index);
        applying = true;
        setApplying(true);
        ThreadUtils.executeCached(new TaskRunnable7(this, context().getApplicationContext(), getStringRes(theme.titleRes), theme.themeId, 5));
    }

    /**
     * Posted to the carousel so the binding runs after the pending data refresh.
     */
    public final void scheduleThemeBind(FeaturedTheme theme, boolean animateColors) {
        ((FeaturedThemesBinding) binding).featuredCarouselRecycler.post(new TaskRunnable14(this, theme, animateColors, 5));
    }

    @Override
    public final void setupViews() {
        // Restores the attached state; the counter bumps below make any warm-up or settle posted
        // before this call stale.
        detached = false;
        backgroundColor = ThemeManager2.currentThemeColor();
        primaryTextColor = contrastColor(backgroundColor);
        secondaryTextColor = context().getColor(R.color.panel_title_color);
        cardColor = context().getColor(R.color.panel_subtitle_color);
        surfaceColor = AndroidCompatUtils.getTintedSurfaceColor(context());
        touchSlopPx = ViewConfiguration.get(context()).getScaledTouchSlop();
        adWarmupScheduled = false;
        adRequestScheduled = false;
        settlePending = false;
        adWarmupGeneration++;
        centeredScaleGeneration++;
        FeaturedThemesBinding views = (FeaturedThemesBinding) binding;
        views.featuredRoot.setBackgroundColor(surfaceColor);
        views.featuredContent.setBackgroundColor(surfaceColor);
        views.heroPanel.setBackgroundColor(surfaceColor);
        views.heroTitle.setTextColor(ColorTools.blend(backgroundColor, 0.24f, secondaryTextColor));
        views.heroDesc.setTextColor(cardColor);
        views.selectedSetupTitle.setTextColor(secondaryTextColor);
        views.selectedSetupDesc.setTextColor(cardColor);
        views.selectedLikeIcon.setColorFilter(cardColor);
        views.selectedDownloadIcon.setColorFilter(cardColor);
        views.selectedLikeCount.setTextColor(cardColor);
        views.selectedDownloadCount.setTextColor(cardColor);
        views.selectedMetricsDivider.setBackgroundColor(ColorTools.withAlpha(cardColor, 72));
        // The button starts in the theme color, and the flag is then reset so the first preset
        // binding writes its colors without animation.
        setButtonColors(adjustForLuminance(backgroundColor), contrastColor(adjustForLuminance(backgroundColor)));
        buttonColorsApplied = false;
        views.applySetupButton.setOnClickListener(new ClickDispatcher2(18, this));

        views.heroArtContainer.removeAllViews();
        ViewGroup heroArt = views.heroArtContainer;
        Context context = context();
        // The hero art is rebuilt from the current palette each time.
        heroArt.addView(new StarIconView(context, backgroundColor, cardColor), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        buildCategoryChips();

        // The layout manager, adapter and scroll helper are created only once per page instance,
        // even when setupViews runs again.
        if (carouselLayoutManager == null) {
            // A new binding after detach still reuses the same adapter and layout manager objects
            // here.
            RecyclerView carousel = views.featuredCarouselRecycler;
            context();
            carouselLayoutManager = new LinearLayoutManager(context(), LinearLayoutManager.HORIZONTAL, false);
            carouselAdapter = new FeaturedThemeAdapter(this);

            carousel.setLayoutManager(carouselLayoutManager);
            carousel.setAdapter(carouselAdapter);
            carousel.setHasFixedSize(true);
            carousel.setItemAnimator(null);

            carouselScrollHelper.attachToRecyclerView(carousel);
        }
        // The scroll listeners and the ad-cache callback are guarded by flags so a repeated
        // setupViews never registers them twice. detach clears the callback flag but not the
        // listener flag.
        if (!scrollListenersAttached) {
            scrollListenersAttached = true;
            RecyclerView carousel = views.featuredCarouselRecycler;
            carousel.addOnScrollListener(new CarouselScrollListener(4, this));
            carousel.addOnItemTouchListener(new CarouselTouchListener(this));
        }
        if (!adCallbackAttached) {
            adCallbackAttached = true;
            DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, adCacheCallback);
        }
        // The adapter must exist before this call, since positionCarousel refreshes it.
        populateThemes();
        // Theme ids 0 and 3 use the default typeface and need no font load.
        applyPreviewStyle(0);
        applyPreviewStyle(3);

        scheduleAdLoad();
        // Theme ids 1 and 2 load their named font families asynchronously.
        loadCarouselPreviewTypeface(1, "Roboto");
        loadCarouselPreviewTypeface(2, "Josefin Sans");
    }

    /**
     * Caches the default typeface for a preset, refreshes its item if a preview is already loaded,
     * and rechecks the ad warm-up when it is the selected one.
     */
    public final void applyPreviewStyle(int themeId) {
        typefaceCache.put(themeId, Typeface.DEFAULT);
        ImageResult image = previewCache.get(themeId);
        if (image != null && image.isBitmapValid()) {
            notifyPreviewLoaded(themeId);
        }
        if (themeId == selectedThemeId) {
            scheduleAdLoad();
        }
    }

    /**
     * Keeps the current selection if it matches; otherwise tries theme 2 for category 2, theme 3
     * for category 3 and theme 1 for any other category, then the first match. Each step updates
     * selectedThemeId, and the list must not be empty.
     */
    public final FeaturedTheme pickDefaultTheme(ArrayList<FeaturedTheme> matching) {
        for (FeaturedTheme theme : matching) {
            if (theme.themeId == selectedThemeId) {
                return theme;
            }
        }
        int category = this.currentCategory;
        int preferred = 2;
        if (category != 2) {
            preferred = 3;
            if (category != 3) {
                preferred = 1;
            }
        }
        selectedThemeId = preferred;
        for (FeaturedTheme theme : matching) {
            if (theme.themeId == selectedThemeId) {
                return theme;
            }
        }
        FeaturedTheme first = matching.get(0);
        selectedThemeId = first.themeId;
        return first;
    }

    /**
     * Stores the colors written to the button, with the background forced opaque, so later
     * animations start from them.
     */
    public final void setButtonColors(int background, int text) {
        int opaqueBackground = ctaBackgroundColor = ColorTools.withAlpha(background, 255);
        ctaTextColor = text;
        ((FeaturedThemesBinding) binding).applySetupButton.setTextColor(text);
        ((FeaturedThemesBinding) binding).applySetupButton.setBackground(roundedBackground(opaqueBackground, 19f));
    }
}

/*
 * Builds and drives a customization sheet with four tabs (grid size, icon size, icon shape, icon
 * theme), each a horizontal strip of option cards. createView inflates the layout and wires the
 * tab and size listeners. restoreState then clears staged choices, rebuilds the grid, shape and
 * theme strips and opens the grid tab. Taps stage choices in the pending fields, and onBind
 * compares them with the live settings, hands the changed ones to ApplySettingsTask behind a
 * blocking overlay, and then tears the page down. Native ad cards may be spliced into a visible
 * strip and are tracked in two parallel lists that must be released together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EditCustomizePage implements ViewHolderFactory {
    /**
     * Each row is {columns, rows}. restoreState turns every row into a SizeOption card and marks
     * the one matching the current grid as selected. When no row matches, it appends the current
     * grid as an extra selected card, so a 9 x 6 grid adds a seventh card.
     */
    public static final int[][] sizePresets = {
            {4, 3},
            {5, 4},
            {6, 5},
            {7, 5},
            {8, 6},
            {10, 8}
    };

    /**
     * Holds only the grid-size option cards built by restoreState; the trailing settings card is
     * left out. Cleared on teardown.
     */
    public final ArrayList sizeViews = new ArrayList();
    /**
     * renderShapes fills this with one card per listed shape; the unlock and settings cards are
     * not added. It is cleared before each shape render and on teardown.
     */
    public final ArrayList gridViews = new ArrayList();
    /**
     * Holds the theme option cards from renderThemes; the unlock and settings cards are not added.
     */
    public final ArrayList themeViews = new ArrayList();
    /**
     * Holds every card built by createUnlockCard. pruneDisabledCards drops cards that have left
     * the view tree, so setUnlockEnabled only touches attached ones.
     */
    public final ArrayList unlockViews = new ArrayList();
    /**
     * nativeAds and nativeAdViews are parallel lists. maybeShowNativeAd appends to both together,
     * and removeNativeAdsFrom removes the same index from both, so their order and length must
     * stay in step. Every ad kept here is destroyed either through removeNativeAdsFrom or through
     * releaseNativeAds.
     */
    public final ArrayList nativeAds = new ArrayList();
    public final ArrayList nativeAdViews = new ArrayList();
    /**
     * Supplies shape paths by name for the shape card previews and for the size preview
     * background.
     */
    public final IconShapeRegistry shapeCache = new IconShapeRegistry();
    /**
     * Added to the EditConfig listener set in createView and removed on teardown.
     * listenerRegistered guards both steps, so it is never added twice in a row.
     */
    public final SettingsObserver settingsObserver = new SettingsObserver(this);

    /**
     * Staged choices. commitSize sets pendingRound and pendingRadius, and onBind reads and clears
     * all seven, applying only those that differ from the live settings. restoreState clears them
     * as well. renderThemes treats a non-null pendingThemeType as a staged theme and shows it as
     * selected before it is saved.
     */
    public SizeOption pendingSize;
    public Boolean pendingRound;
    public Integer pendingRadius;
    public String pendingShape;
    public String pendingTheme;
    public String pendingThemeName;
    public Integer pendingThemeType;
    /**
     * Blocking overlay with a spinner. onBind creates it once and adds it through the activity's
     * global views, then reuses it and brings it to the front on later applies while it is still
     * attached.
     */
    public FrameLayout loadingOverlay;
    /**
     * The running size-preview animation, if any. animatePreview and teardown cancel it before
     * they touch the preview views again.
     */
    public ValueAnimator expandAnimator;

    /**
     * Null before createView and after teardown. Several methods check it, but selectTab,
     * renderShapes and the preview helpers assume it is set.
     */
    public EditCustomizeBinding binding;
    /**
     * Set by restoreState and cleared on teardown; commitSize and scheduleShow do nothing while it
     * is null.
     */
    public Loadable host;
    public String shapeKey;
    /**
     * Bumped on every theme render and on teardown. Each theme icon load is queued with the value
     * current at that render.
     */
    public int viewGeneration;
    /**
     * Token for icon-pack queries. The callback in loadNativeAd renders only if no newer query or
     * teardown has bumped it since the query was made.
     */
    public int requestCount;
    /**
     * Icon sizes for the two size choices, kept in 1..100 by restoreState. The defaults keep a 5:7
     * ratio: 100, and round(71.43) = 71.
     */
    public int roundSize = 100;
    public int squareSize = Math.round((5f / 7f) * 100f);
    public float dragStartX;
    public float dragStartY;
    public float dragSlop;
    public float translationX;
    /**
     * True until createView or restoreState runs, and true again after teardown; async callbacks
     * and ad insertion bail out while it is set.
     */
    public boolean detached = true;
    /**
     * Set once onBind launches ApplySettingsTask. While it is set, a later onBind skips applying
     * and only tears down; restoreState clears it.
     */
    public boolean applying;
    public boolean listenerRegistered;
    /**
     * Limits the page to one inserted ad until teardown or restoreState resets it.
     */
    public boolean nativeAdShown;
    /**
     * Only when this is set may maybeShowNativeAd place the ad in the theme strip; restoreState
     * and loadNativeAd clear it.
     */
    public boolean preferNative;
    public boolean isLoaded;
    public boolean isBusy;
    /**
     * Set by scheduleShow before its delayed task runs, so repeated taps are ignored. New unlock
     * cards take their disabled look from it, and restoreState clears it.
     */
    public boolean unlockDisabled;

    /**
     * Hides with INVISIBLE rather than GONE, so an empty asset keeps its space in the ad layout. A
     * null view is ignored. For a view that is not a TextView only the visibility changes, so an
     * empty call to action makes that view invisible.
     */
    public static void bindText(View view, String str) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (TextUtils.isEmpty(str)) {
                textView.setText((CharSequence) null);
                textView.setVisibility(View.INVISIBLE);
                return;
            } else {
                textView.setText(str);
                textView.setVisibility(View.VISIBLE);
                return;
            }
        }
        view.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Resizes every card in a strip so about 3.3 cards fit the scroll view's inner width, clamped
     * to 84..118dp; ad cards get two cards plus one gap. Example, with 10dp = 30px, 84dp = 252px,
     * 118dp = 354px and an inner width of 1080px: (1080 - 3*30) / 3.3333 = 297, which is inside
     * the clamp, so normal cards get 297px and an ad card gets 624px. Before layout the width is 0
     * and nothing changes.
     */
    public static void fitCards(HorizontalScrollView horizontalScrollView, LinearLayout linearLayout) {
        int width = (horizontalScrollView.getWidth() - horizontalScrollView.getPaddingLeft()) - horizontalScrollView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        int iDpToPxInt = LauncherUtils.dpToPxInt(10.0f);
        int iDpToPxInt2 = LauncherUtils.dpToPxInt(84.0f);
        int iDpToPxInt3 = LauncherUtils.dpToPxInt(118.0f);
        // about 3.3 cards visible at once
        int cardWidth = Math.round((width - ((int) Math.ceil(3.3333332538604736) - 1) * iDpToPxInt) / 3.3333333f);
        int iMax = Math.max(iDpToPxInt2, Math.min(iDpToPxInt3, cardWidth));
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            // Children without LinearLayout params get a converted copy, so width, height and
            // margin can be set here.
            LinearLayout.LayoutParams layoutParamsNew = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : new LinearLayout.LayoutParams(layoutParams);
            layoutParamsNew.width = childAt instanceof NativeAdView ? (iMax * 2) + iDpToPxInt : iMax;
            // -1 is MATCH_PARENT, so cards fill the strip's height. The first card gets no start
            // margin, which leaves one gap fewer than there are cards.
            layoutParamsNew.height = -1;
            layoutParamsNew.setMarginStart(i == 0 ? 0 : iDpToPxInt);
            childAt.setLayoutParams(layoutParamsNew);
        }
    }

    /**
     * Rounds a linear blend from i toward i2: f = 0 gives i and f = 1 gives i2. For example,
     * lerp(page, 51, 72, 0.5f) = round(61.5) = 62.
     */
    public static int lerp(EditCustomizePage editCustomizePage, int i, int i2, float f) {
        return Math.round(((i2 - i) * f) + i);
    }

    /**
     * Maps the size choice to a target pair: z true means labels off at roundSize, z false means
     * labels on at squareSize. The transition preview is hidden and the staged label and size are
     * cleared when settings can't be read, already hold that pair, or tryApply refuses it. Only an
     * accepted tryApply stages them for onBind. Example: roundSize 100, labels currently on, z
     * true gives the target (labels off, 100), which differs, so tryApply(100, false) is
     * attempted.
     */
    public static void commitSize(EditCustomizePage editCustomizePage, boolean z) {
        if (editCustomizePage.host == null) {
            return;
        }
        ClassicSettings settings = getSettings();
        if (settings == null) {
            ((BaseLauncherActivity) editCustomizePage.host.getAliveActivity()).viewState.transition.hide();
            editCustomizePage.pendingRound = null;
            editCustomizePage.pendingRadius = null;
            return;
        }
        boolean z2 = !z;
        int iIntValue = z ? editCustomizePage.roundSize : editCustomizePage.squareSize;
        if (((Boolean) settings.showLabels.getValue()).booleanValue() == z2 && ((Integer) settings.iconSize.getValue()).intValue() == iIntValue) {
            ((BaseLauncherActivity) editCustomizePage.host.getAliveActivity()).viewState.transition.hide();
            editCustomizePage.pendingRound = null;
            editCustomizePage.pendingRadius = null;
        } else if (((BaseLauncherActivity) editCustomizePage.host.getAliveActivity()).viewState.transition.tryApply(iIntValue, z2)) {
            editCustomizePage.pendingRound = Boolean.valueOf(z2);
            editCustomizePage.pendingRadius = Integer.valueOf(iIntValue);
        } else {
            ((BaseLauncherActivity) editCustomizePage.host.getAliveActivity()).viewState.transition.hide();
            editCustomizePage.pendingRound = null;
            editCustomizePage.pendingRadius = null;
        }
    }

    /**
     * Writes columns into the grid's primary setting and rows into its secondary one. Success needs
     * both writes to succeed; a throw counts as failure. i and i2 are the previous columns and rows.
     */
    public static boolean trySaveSize(EditCustomizePage editCustomizePage, ClassicSettings classicSettings, SizeOption sizeOption, int i, int i2) {
        boolean saved = false;
        boolean trySetValue2 = false;
        boolean trySetValue;
        try {
            // Columns go through the grid holder's primary value and rows through its secondary
            // value. If the first write throws, the second is never attempted and trySetValue2
            // stays false.
            trySetValue = ((CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).primary).trySetValue(sizeOption.columns);
            trySetValue2 = ((CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).secondary).trySetValue(sizeOption.rows);
        } catch (Exception e) {
            trySetValue = false;
        }
        if (trySetValue && trySetValue2) {
            saved = true;
        }
        // This also runs when the columns were saved but the rows were not, so a half-applied size
        // is rolled back. Each restore has its own try, so a throw from the first still lets the
        // second run.
        if (!saved) {
            // restore the previous grid size
            try {
                ((CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).primary).trySetValue(i);
            } catch (Exception e) {
            }
            try {
                ((CachedResourceValue) ((TaggedHolder3) classicSettings.gridSize.get()).secondary).trySetValue(i2);
            } catch (Exception e) {
            }
        }
        return saved;
    }

    /**
     * Selects only the given view and clears the rest. A view that is not in viewArr leaves them
     * all unselected.
     */
    public static void selectOne(EditCustomizePage editCustomizePage, View view, View[] viewArr) {
        for (View view2 : viewArr) {
            view2.setSelected(view2 == view);
        }
    }

    /**
     * Acts once per pending run. It stops when there is no host, when a run is already pending, or
     * when isStyleLocked reports that all styles are available. Otherwise it disables every unlock
     * card and posts TaskRunnable10 on the tapped view after 120ms, with the host captured now.
     */
    public static void scheduleShow(EditCustomizePage editCustomizePage, View view) {
        if (editCustomizePage.host == null || editCustomizePage.unlockDisabled || editCustomizePage.isStyleLocked()) {
            return;
        }
        editCustomizePage.unlockDisabled = true;
        editCustomizePage.setUnlockEnabled(false);
        Loadable loadable = editCustomizePage.host;
        view.postDelayed(new TaskRunnable10(13, editCustomizePage, loadable), 120L);
    }

    /**
     * Inserts at most one native ad card into the strip of the visible panel. ElapsedCheck tests
     * the last-shown key against EditConfig.getEditTimeoutMillis before insertion. Panels are
     * tried in order: grid, then shape, then theme only when preferNative is set; the size panel
     * never hosts an ad. If the ad can't be bound, it is destroyed and the category is preloaded
     * when the interval still counts as due.
     */
    public static void maybeShowNativeAd(EditCustomizePage editCustomizePage) {
        EditCustomizeBinding binding = editCustomizePage.binding;
        if (binding == null || editCustomizePage.detached || editCustomizePage.nativeAdShown) {
            return;
        }
        boolean z2 = binding.gridPanel.getVisibility() == View.VISIBLE;
        boolean z3 = editCustomizePage.binding.shapePanel.getVisibility() == View.VISIBLE;
        boolean z4 = editCustomizePage.binding.themePanel.getVisibility() == View.VISIBLE;
        // Grid wins over shape, and shape over theme. With only the theme panel open and
        // preferNative false, the result is null and nothing is shown.
        HorizontalScrollView horizontalScrollView2 = (z2 || z3 || (z4 && editCustomizePage.preferNative)) ? z2 ? editCustomizePage.binding.gridScroll : z3 ? editCustomizePage.binding.shapeScroll : z4 ? editCustomizePage.binding.themeScroll : null : null;
        if (horizontalScrollView2 == null || editCustomizePage.binding == null || editCustomizePage.detached || editCustomizePage.nativeAdShown) {
            return;
        }
        Context context = horizontalScrollView2.getContext();
        EditConfig nativeAdConfig = LauncherUtils3.handler;
        if (nativeAdConfig == null) {
            return;
        }
        ValueCache adSettings = nativeAdConfig.cache;
        long interval = EditConfig.getEditTimeoutMillis();
        boolean due;
        // The due check runs while holding the cache's lock; a negative timeout is clamped to 0.
        synchronized (adSettings) {
            long max = Math.max(0L, interval);
            PrefsStore store = (PrefsStore) adSettings.get();
            due = new ElapsedCheck(store, "dna_edit_customize_native_last_shown", max).isDue();
        }
        if (!due) {
            return;
        }
        LinearLayout cardStrip;
        if (horizontalScrollView2 == editCustomizePage.binding.gridScroll) {
            cardStrip = editCustomizePage.binding.gridCardStrip;
        } else if (horizontalScrollView2 == editCustomizePage.binding.shapeScroll) {
            cardStrip = editCustomizePage.binding.shapeCardStrip;
        } else if (horizontalScrollView2 == editCustomizePage.binding.themeScroll) {
            cardStrip = editCustomizePage.binding.themeCardStrip;
        } else {
            cardStrip = null;
        }
        // Without a strip, or with an empty strip, there is no card to place the ad beside, so no
        // ad is taken from DefaultHolder.
        if (cardStrip == null || cardStrip.getChildCount() <= 0) {
            return;
        }
        // Viewport bounds compared against each card's left and right: the left edge is the scroll
        // offset plus the left padding, and the right edge is the scroll offset plus the width
        // minus the right padding.
        int scrollX = horizontalScrollView2.getScrollX() + horizontalScrollView2.getPaddingLeft();
        int iPaddingRight2 = horizontalScrollView2.getWidth() + horizontalScrollView2.getScrollX() - horizontalScrollView2.getPaddingRight();
        int childCount = cardStrip.getChildCount();
        // insert the ad at the first visible card whose center is right of the viewport center
        int insertIndex = childCount;
        findInsertIndex:
        {
            if (childCount <= 0) {
                insertIndex = 0;
            } else if (iPaddingRight2 <= scrollX) {
                // A viewport of zero or negative width falls back to the middle index of the
                // strip.
                insertIndex = childCount / 2;
            } else {
                // Example: viewport 0..1000 with centre 500, and 300px cards with 30px gaps at
                // 0..300, 330..630 and 660..960. Card 0 (centre 150) and card 1 (centre 480) fall
                // short, so lastBeforeCenter becomes 1. Card 2 (centre 810) is at or past 500, so
                // the ad goes in at index 2. GONE cards and cards outside the viewport are
                // skipped.
                int center = (iPaddingRight2 - scrollX) / 2 + scrollX;
                int lastBeforeCenter = -1;
                for (int i = 0; i < childCount; i++) {
                    if (cardStrip.getChildAt(i).getVisibility() != View.GONE) {
                        int left = cardStrip.getChildAt(i).getLeft();
                        int iRight = cardStrip.getChildAt(i).getRight();
                        if (left < iPaddingRight2 && iRight > scrollX) {
                            if ((iRight - left) / 2 + left >= center) {
                                insertIndex = i;
                                break findInsertIndex;
                            }
                            lastBeforeCenter = i;
                        }
                    }
                }
                // If every visible card's centre lies left of the viewport centre, the ad goes
                // right after the last of them. With no visible card at all, insertIndex stays at
                // childCount and the ad goes at the end.
                if (lastBeforeCenter >= 0) {
                    insertIndex = Math.min(lastBeforeCenter + 1, childCount);
                }
            }
        }
        NativeAd nativeAd;
        EditConfig nativeAdConfig2 = LauncherUtils3.handler;
        // The due check is repeated just before an ad is taken, so nothing is pulled from
        // DefaultHolder when the interval has not passed or EditConfig is gone.
        if (nativeAdConfig2 != null) {
            ValueCache adSettings2 = nativeAdConfig2.cache;
            long interval2 = EditConfig.getEditTimeoutMillis();
            boolean due2;
            synchronized (adSettings2) {
                long max = Math.max(0L, interval2);
                PrefsStore store = (PrefsStore) adSettings2.get();
                due2 = new ElapsedCheck(store, "dna_edit_customize_native_last_shown", max).isDue();
            }
            if (due2) {
                // A null result or a null ad ends the method with nothing inserted and nothing
                // recorded.
                ParamProvider adResult = DefaultHolder.DEFAULT.takeNativeAd(context, AdPlacement.NATIVE_EDIT_CUSTOMIZE, AdCategory.EDIT_CUSTOMIZE, Collections.emptyList());
                nativeAd = adResult != null ? adResult.ad : null;
            } else {
                nativeAd = null;
            }
        } else {
            nativeAd = null;
        }
        if (nativeAd == null) {
            return;
        }
        NativeAdView nativeAdView2 = null;
        // Inflated with attachToRoot false; content is passed so the inflater can build layout
        // params for the card's root.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.native_ad_edit_customize_card, editCustomizePage.binding.content, false);
        if (viewInflate instanceof NativeAdView) {
            NativeAdView adView = (NativeAdView) viewInflate;
            View viewFindViewById = adView.findViewById(R.id.ad_headline);
            // Binding needs a NativeAdView root and a non-empty headline. Otherwise nativeAdView2
            // stays null and the ad is destroyed further down.
            if ((viewFindViewById instanceof TextView) && !TextUtils.isEmpty(nativeAd.getHeadline())) {
                TextView textView = (TextView) viewFindViewById;
                View viewFindViewById2 = adView.findViewById(R.id.ad_visual_container);
                // The asset views are registered before they are filled, so getCallToActionView,
                // getAdvertiserView and the other getters below return these same views.
                adView.setHeadlineView(viewFindViewById);
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                textView.setText(nativeAd.getHeadline());
                textView.setVisibility(View.VISIBLE);
                bindText(adView.getCallToActionView(), nativeAd.getCallToAction());
                bindText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
                // The body view is always cleared and hidden on this card, even when the ad
                // carries body text.
                View bodyView = adView.getBodyView();
                if (bodyView instanceof TextView) {
                    TextView textView2 = (TextView) bodyView;
                    textView2.setText((CharSequence) null);
                    textView2.setVisibility(View.GONE);
                } else if (bodyView != null) {
                    bodyView.setVisibility(View.GONE);
                }
                boolean hasIcon;
                // The icon is shown only when the ad has an icon and the icon view is an
                // ImageView. Otherwise the icon view is emptied and set to GONE, and hasIcon also
                // drives the visual container's visibility.
                if (nativeAd.getIcon() != null && (adView.getIconView() instanceof ImageView)) {
                    ImageView imageView = (ImageView) adView.getIconView();
                    imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                    hasIcon = true;
                } else {
                    if (adView.getIconView() != null) {
                        if (adView.getIconView() instanceof ImageView) {
                            ((ImageView) adView.getIconView()).setImageDrawable(null);
                        }
                        adView.getIconView().setVisibility(View.GONE);
                    }
                    hasIcon = false;
                }
                if (viewFindViewById2 != null) {
                    viewFindViewById2.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
                }
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParamsNew = (LinearLayout.LayoutParams) layoutParams;
                    // The headline is indented 8dp only when a visible visual container sits next
                    // to it, so with no icon it starts flush. setLayoutParams runs only when the
                    // margin actually changes.
                    int iDpToPxInt = LauncherUtils.dpToPxInt((viewFindViewById2 == null || viewFindViewById2.getVisibility() != View.VISIBLE) ? 0.0f : 8.0f);
                    if (layoutParamsNew.getMarginStart() != iDpToPxInt) {
                        layoutParamsNew.setMarginStart(iDpToPxInt);
                        textView.setLayoutParams(layoutParamsNew);
                    }
                }
                if (nativeAd.getStarRating() != null && (adView.getStarRatingView() instanceof RatingBar)) {
                    RatingBar ratingBar = (RatingBar) adView.getStarRatingView();
                    ratingBar.setRating(nativeAd.getStarRating().floatValue());
                    ratingBar.setVisibility(View.VISIBLE);
                } else if (adView.getStarRatingView() != null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                }
                // Registration happens after every asset view has been filled and laid out.
                adView.registerNativeAd(nativeAd, null);
                nativeAdView2 = adView;
            }
        }
        if (nativeAdView2 != null) {
            // Both lists grow together here, which keeps the index pairing that
            // removeNativeAdsFrom relies on.
            editCustomizePage.nativeAds.add(nativeAd);
            editCustomizePage.nativeAdViews.add(nativeAdView2);
            int iDpToPxInt3 = LauncherUtils.dpToPxInt(10.0f);
            // The starting width is 2 x 118dp + 10dp, the widest an ad card can be; fitCards below
            // recomputes it from the strip width. The start margin is dropped only at index 0,
            // matching the first-card rule.
            LinearLayout.LayoutParams layoutParamsNew2 = new LinearLayout.LayoutParams((LauncherUtils.dpToPxInt(118.0f) * 2) + iDpToPxInt3, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsNew2.setMarginStart(insertIndex != 0 ? iDpToPxInt3 : 0);
            // The index is clamped to the current child count before the view is added.
            cardStrip.addView(nativeAdView2, Math.min(insertIndex, cardStrip.getChildCount()), layoutParamsNew2);
            editCustomizePage.nativeAdShown = true;
            EditConfig nativeAdConfig3 = LauncherUtils3.handler;
            if (nativeAdConfig3 != null) {
                ValueCache adSettings3 = nativeAdConfig3.cache;
                long interval3 = EditConfig.getEditTimeoutMillis();
                synchronized (adSettings3) {
                    Math.max(0L, interval3);
                    // Stores the elapsedRealtime of this showing under the last-shown key, where
                    // the due checks look on later calls.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    CacheStore.getInstance().putAsync(elapsedRealtime, "dna_edit_customize_native_last_shown");
                }
            }
            fitCards(horizontalScrollView2, cardStrip);
            return;
        }
        // Reached when the inflated layout was not a NativeAdView or the headline was empty. The
        // taken ad is destroyed, and a preload for the same category is requested only if the
        // interval still counts as due.
        nativeAd.destroy();
        EditConfig nativeAdConfig4 = LauncherUtils3.handler;
        if (nativeAdConfig4 != null) {
            ValueCache adSettings4 = nativeAdConfig4.cache;
            long interval4 = EditConfig.getEditTimeoutMillis();
            boolean due4;
            synchronized (adSettings4) {
                long max = Math.max(0L, interval4);
                PrefsStore store = (PrefsStore) adSettings4.get();
                due4 = new ElapsedCheck(store, "dna_edit_customize_native_last_shown", max).isDue();
            }
            if (due4) {
                DefaultHolder.DEFAULT.preloadCategory(context, AdCategory.EDIT_CUSTOMIZE);
            }
        }
    }

    /**
     * Lays out the four tab buttons. Each is measured at wrap width with the bar's inner height.
     * If all fit with 4dp gaps, the strip becomes MATCH_PARENT and the spare width is shared
     * evenly, with remainder pixels going to the first tabs. Otherwise the tabs keep wrap width
     * and the bar scrolls. The tab strip's translation is then snapped back to 0.
     */
    public static void fitStrips(EditCustomizePage editCustomizePage) {
        if (editCustomizePage.binding == null || editCustomizePage.detached) {
            return;
        }
        HorizontalScrollView horizontalScrollView = editCustomizePage.binding.tabBar;
        LinearLayout linearLayout = editCustomizePage.binding.tabStrip;
        int width = (horizontalScrollView.getWidth() - horizontalScrollView.getPaddingLeft()) - horizontalScrollView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        View[] viewArr = {editCustomizePage.binding.tabGrid, editCustomizePage.binding.tabSize, editCustomizePage.binding.tabShape, editCustomizePage.binding.tabTheme};
        int[] iArr = new int[4];
        int iDpToPxInt = LauncherUtils.dpToPxInt(4.0f);
        int iMax = Math.max(0, (horizontalScrollView.getHeight() - horizontalScrollView.getPaddingTop()) - horizontalScrollView.getPaddingBottom());
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(iMax, View.MeasureSpec.EXACTLY);
        int iMakeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int i = 0;
        for (int i2 = 0; i2 < 4; i2++) {
            View view = viewArr[i2];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            LinearLayout.LayoutParams layoutParamsNew = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : new LinearLayout.LayoutParams(layoutParams);
            layoutParamsNew.width = -2;
            layoutParamsNew.height = -1;
            layoutParamsNew.weight = 0.0f;
            layoutParamsNew.setMarginStart(i2 == 0 ? 0 : iDpToPxInt);
            view.setLayoutParams(layoutParamsNew);
            view.measure(iMakeMeasureSpec2, iMakeMeasureSpec);
            iArr[i2] = view.getMeasuredWidth();
            // Running total of tab widths plus the gaps between them. For example, tabs measured
            // at 200, 180, 220 and 190px with 10px gaps give 200 + 190 + 230 + 200 = 820.
            i += iArr[i2] + (i2 == 0 ? 0 : iDpToPxInt);
        }
        // when all tabs fit, spread the spare width evenly over them
        boolean z = i <= width;
        ViewGroup.LayoutParams layoutParams2 = linearLayout.getLayoutParams();
        layoutParams2.width = z ? -1 : -2;
        linearLayout.setLayoutParams(layoutParams2);
        int iMax2 = z ? Math.max(0, width - i) : 0;
        // Example: an inner width of 1002 and a total of 820 leave 182 spare. Each tab gets 45
        // more (182 / 4), and the first two get 1 extra (182 % 4 = 2). The widths become 246, 226,
        // 265 and 235, which with the gaps add up to exactly 1002.
        int i3 = z ? iMax2 / 4 : 0;
        int i4 = z ? iMax2 % 4 : 0;
        for (int i5 = 0; i5 < 4; i5++) {
            View view2 = viewArr[i5];
            ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
            LinearLayout.LayoutParams layoutParamsNew2 = layoutParams3 instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams3 : new LinearLayout.LayoutParams(layoutParams3);
            layoutParamsNew2.width = z ? iArr[i5] + i3 + (i5 < i4 ? 1 : 0) : -2;
            layoutParamsNew2.height = -1;
            layoutParamsNew2.weight = 0.0f;
            layoutParamsNew2.setMarginStart(i5 == 0 ? 0 : iDpToPxInt);
            view2.setLayoutParams(layoutParamsNew2);
        }
        if (z) {
            editCustomizePage.binding.tabBar.scrollTo(0, 0);
        } else {
            // When the tabs overflow, the scroll position is clamped to the new overflow (total
            // minus inner width), so a shrink does not leave the bar scrolled past its end.
            int iMax3 = Math.max(0, i - width);
            if (editCustomizePage.binding.tabBar.getScrollX() > iMax3) {
                editCustomizePage.binding.tabBar.scrollTo(iMax3, 0);
            }
        }
        editCustomizePage.resetPreviewTranslation(false);
    }

    /**
     * Returns LauncherCompatUtils.shapeNames as a new list when str is one of them. Otherwise str
     * replaces the first name, or becomes the only entry if the list is empty, so the size only
     * grows from 0 to 1. Example: names [a, b, c] and str x give [x, b, c], and a no longer
     * appears.
     */
    public static ArrayList orderedShapes(String str) {
        String[] strArrCopyOf = LauncherCompatUtils.shapeNames.clone();
        ArrayList arrayList = new ArrayList(strArrCopyOf.length);
        for (String str2 : strArrCopyOf) {
            arrayList.add(str2);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals((String) it.next(), str)) {
                return arrayList;
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(str);
        } else {
            arrayList.set(0, str);
        }
        return arrayList;
    }

    /**
     * One line, with an ellipsis at the end when the text is too long.
     */
    public static void singleLine(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
    }

    /**
     * Base card for every strip: vertical, centred, 8dp padding, clickable and focusable, with the
     * option background drawable. Callers toggle setSelected on it to mark the chosen option.
     */
    public static LinearLayout createOptionCard(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        int iDpToPxInt = LauncherUtils.dpToPxInt(8.0f);
        int iDpToPxInt2 = LauncherUtils.dpToPxInt(8.0f);
        linearLayout.setBackgroundResource(R.drawable.bg_edit_customize_option_selector);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(iDpToPxInt, iDpToPxInt2, iDpToPxInt, iDpToPxInt2);
        return linearLayout;
    }

    /**
     * Centred label, at most two lines, 14sp, with no extra font padding; callers narrow it to one
     * line with singleLine where needed.
     */
    public static TextView createLabel(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(2);
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        return textView;
    }

    /**
     * The settings icon takes the card's spare height (weight 1) above the label. With z set, the
     * label fills the width on one line, as in the theme strip. Without z, the label wraps its
     * text, as in the grid and shape strips.
     */
    public static LinearLayout createMoreButton(Context context, boolean z) {
        LinearLayout linearLayoutCreateOptionCard = createOptionCard(context);
        ImageView imageView = new ImageView(context);
        imageView.setColorFilter(-1);
        imageView.setImageResource(R.drawable.ic_setting_icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        linearLayoutCreateOptionCard.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        TextView textViewCreateLabel = createLabel(context);
        textViewCreateLabel.setText(R.string.edit_customize_more_settings);
        if (z) {
            singleLine(textViewCreateLabel);
        }
        linearLayoutCreateOptionCard.addView(textViewCreateLabel, new LinearLayout.LayoutParams(z ? -1 : -2, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayoutCreateOptionCard;
    }

    /**
     * Any exception from the lookup becomes null, and callers then fall back to defaults such as
     * "squircle", an empty package or themed mode 0.
     */
    public static IconPackManager getThemeProvider() {
        try {
            return AppComponents.components.serviceContainer.get(IconPackManager.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception from the lookup becomes null, which sends commitSize, onBind and restoreState
     * down their fallback paths.
     */
    public static ClassicSettings getSettings() {
        try {
            return AppComponents.components.serviceContainer.get(ClassicSettings.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rebuilds the theme strip from the given packs. Current state comes from the icon-pack
     * service, or from the staged theme when pendingThemeType is set. The entries are a default
     * entry, a themed-icon entry when the device supports it, and one entry per pack with a
     * package name. An applied pack missing from that list gets an extra selected entry right
     * after the built-ins. Ad views in the strip are destroyed before the strip is cleared.
     */
    public final void renderThemes(List list) {
        if (this.binding == null || this.detached) {
            return;
        }
        this.themeViews.clear();
        removeNativeAdsFrom(this.binding.themeCardStrip);
        this.binding.themeCardStrip.removeAllViews();
        Context context = this.binding.root.getContext();
        // Starts a new generation for this render; the icon loads queued below carry it.
        int i = this.viewGeneration + 1;
        this.viewGeneration = i;
        IconPackManager themeProvider = getThemeProvider();
        String appliedIconPackPkg = themeProvider == null ? "" : themeProvider.getAppliedIconPackPkg(true);
        int themedIcon = themeProvider == null ? 0 : themeProvider.getThemedIcon(true);
        String appliedIconThemeName = themeProvider == null ? "" : themeProvider.getAppliedIconThemeName();
        if (this.pendingThemeType != null) {
            String str = this.pendingTheme;
            if (str == null) {
                str = "";
            }
            appliedIconPackPkg = str;
        }
        if (this.pendingThemeType != null) {
            themedIcon = this.pendingThemeType.intValue();
        }
        if (this.pendingThemeType != null) {
            appliedIconThemeName = this.pendingThemeName;
        }
        ArrayList arrayList = new ArrayList();
        boolean zIsEmpty = TextUtils.isEmpty(appliedIconPackPkg);
        String string = context.getString(R.string.edit_customize_theme_default);
        // The default entry is selected only with no pack and themedIcon 0; the themed entry (when
        // present) only with no pack and themedIcon 1.
        boolean z = zIsEmpty && themedIcon == 0;
        boolean z2 = false;
        arrayList.add(new OptionItem(1, "", string, 0, false, false, z));
        if (util.DeviceFeatures.themedIconSupported) {
            arrayList.add(new OptionItem(2, "", context.getString(R.string.setting_themed_icon), 1, false, false, zIsEmpty && themedIcon == 1));
        }
        int size = arrayList.size();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            IconPack2 iconPack2 = (IconPack2) it.next();
            if (iconPack2 != null && !TextUtils.isEmpty(iconPack2.packageName)) {
                boolean zEquals = TextUtils.equals(appliedIconPackPkg, iconPack2.packageName);
                // Falls back to the package name when the pack has no label.
                String str2 = TextUtils.isEmpty(iconPack2.label) ? iconPack2.packageName : iconPack2.label;
                String str3 = iconPack2.packageName;
                arrayList.add(new OptionItem(3, str3, str2, 0, false, false, zEquals));
                if (zEquals) {
                    z2 = true;
                }
            }
        }
        // Example: pack P is applied but absent from the list. It gets an entry labelled with the
        // applied theme name, or with P when that name is empty, inserted at index size (1 or 2)
        // and marked selected.
        if (!zIsEmpty && !z2) {
            String str4 = TextUtils.isEmpty(appliedIconThemeName) ? appliedIconPackPkg : appliedIconThemeName;
            arrayList.add(size, new OptionItem(3, appliedIconPackPkg, str4, 0, false, false, true));
        }
        List list2;
        // When not all styles are available, the list is cut to the first five entries. If the
        // selected entry was cut, it replaces the fifth: with the selected pack at index 7,
        // entries 0 to 3 are shown plus that pack. Entries are matched on kind, order and key.
        if (!isStyleLocked()) {
            ArrayList limited = new ArrayList(arrayList.subList(0, Math.min(5, arrayList.size())));
            OptionItem selectedItem = null;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                OptionItem optionItem = (OptionItem) it2.next();
                if (optionItem.selected) {
                    selectedItem = optionItem;
                    break;
                }
            }
            // keep the selected theme visible in the shortened list
            if (selectedItem != null) {
                boolean found = false;
                Iterator it3 = limited.iterator();
                while (it3.hasNext()) {
                    OptionItem optionItem2 = (OptionItem) it3.next();
                    if (optionItem2.kind == selectedItem.kind && optionItem2.order == selectedItem.order && TextUtils.equals(optionItem2.key, selectedItem.key)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    if (limited.size() < 5) {
                        limited.add(selectedItem);
                    } else if (!limited.isEmpty()) {
                        limited.set(limited.size() - 1, selectedItem);
                    }
                }
            }
            list2 = limited;
        } else {
            // With every style available, all entries are shown.
            list2 = new ArrayList(arrayList);
        }
        int size2 = arrayList.size();
        int size3 = list2.size();
        // The unlock entry is added only when entries were cut, for example 8 entries shown as 5.
        // A closing entry for the settings card always follows it.
        boolean z3 = !isStyleLocked() && size2 > size3;
        if (z3) {
            list2.add(new OptionItem(4, null, context.getString(R.string.edit_customize_unlock_all_options), 0, false, true, false));
        }
        list2.add(new OptionItem(0, null, null, 0, true, false, false));
        int iDpToPxInt = LauncherUtils.dpToPxInt(10.0f);
        for (int i2 = 0; i2 < list2.size(); i2++) {
            OptionItem optionItem3 = (OptionItem) list2.get(i2);
            boolean z4 = optionItem3.isMore;
            boolean z5 = optionItem3.isUnlock;
            // Each entry becomes one card: the settings card when isMore is set, the unlock card
            // when isUnlock is set, and otherwise an option card with a 44dp icon area and a
            // one-line label.
            LinearLayout linearLayoutCreateMoreButton = z4 ? createMoreButton(context, true) : z5 ? createUnlockCard(context) : createOptionCard(context);
            if (!z4 && !z5) {
                FrameLayout frameLayout = new FrameLayout(context);
                linearLayoutCreateMoreButton.addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                int iDpToPxInt2 = LauncherUtils.dpToPxInt(44.0f);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iDpToPxInt2, iDpToPxInt2, Gravity.CENTER);
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String str6 = optionItem3.key;
                imageView.setTag(str6);
                int i3 = optionItem3.kind;
                // Kinds 1 and 2 get fixed drawables; any other kind gets a placeholder background.
                // Kind 3 with a package also queues BackgroundTask3 through
                // ThreadUtils.executeCached, holding the image view only through a WeakReference
                // and passing this render's generation.
                if (i3 == 1 || i3 == 2) {
                    imageView.setImageResource(i3 == 1 ? R.drawable.ic_android : i3 == 2 ? R.drawable.ic_palette : 0);
                } else {
                    imageView.setBackgroundResource(R.drawable.bg_edit_customize_theme_themed);
                }
                frameLayout.addView(imageView, layoutParams);
                if (i3 == 3 && !TextUtils.isEmpty(str6)) {
                    ThreadUtils.executeCached(new BackgroundTask3(this, str6, i, new WeakReference(imageView), 2));
                }
                TextView textViewCreateLabel = createLabel(context);
                textViewCreateLabel.setText(optionItem3.label);
                singleLine(textViewCreateLabel);
                linearLayoutCreateMoreButton.addView(textViewCreateLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams layoutParamsNew = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(118.0f), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsNew.setMarginStart(i2 == 0 ? 0 : iDpToPxInt);
            this.binding.themeCardStrip.addView(linearLayoutCreateMoreButton, layoutParamsNew);
            // Only real options join themeViews and get the selection click handler; the settings
            // and unlock cards get their own actions.
            if (optionItem3.isMore) {
                linearLayoutCreateMoreButton.setOnClickListener(new ActionClickListener5(this, 4));
            } else if (z5) {
                linearLayoutCreateMoreButton.setOnClickListener(new ActionClickListener5(this, 5));
            } else {
                this.themeViews.add(linearLayoutCreateMoreButton);
                linearLayoutCreateMoreButton.setSelected(optionItem3.selected);
                linearLayoutCreateMoreButton.setOnClickListener(new ClickActionListener(28, this, optionItem3));
            }
        }
        // Returns the strip to its start and posts PageRunnable so it runs on a later UI pass,
        // after the new cards are in place.
        this.binding.themeScroll.scrollTo(0, 0);
        this.binding.themeCardStrip.post(new PageRunnable(this, 5));
    }

    /**
     * Returns the tab strip's horizontal offset to 0, cancelling any running animation first. With
     * z false it jumps there; with z true and a nonzero offset it animates over 180ms.
     * translationX is set to 0 at once in every branch, so it already reads 0 while the animation
     * runs.
     */
    public final void resetPreviewTranslation(boolean z) {
        EditCustomizeBinding editCustomizeBinding = this.binding;
        View view = editCustomizeBinding.tabStrip;
        view.animate().cancel();
        if (!z) {
            view.setTranslationX(0.0f);
            this.translationX = 0.0f;
        } else if (view.getTranslationX() != 0.0f) {
            this.translationX = 0.0f;
            view.animate().translationX(0.0f).setDuration(180L).setInterpolator(InterpolatorCache.getPathInterpolator(2.0f)).start();
        } else {
            this.translationX = 0.0f;
        }
    }

    /**
     * Tab 1 is grid, 2 is size, 3 is shape and 4 is theme. Exactly one panel is shown and the
     * empty state is hidden; any other value hides all four. Grid, shape and theme also post a
     * PageRunnable on their scroll view; the size tab posts nothing.
     */
    public final void selectTab(int i) {
        this.binding.emptyState.setVisibility(View.GONE);
        this.binding.gridPanel.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        this.binding.sizePanel.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        this.binding.shapePanel.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
        this.binding.themePanel.setVisibility(i == 4 ? View.VISIBLE : View.GONE);
        this.binding.tabGrid.setSelected(i == 1);
        this.binding.tabSize.setSelected(i == 2);
        this.binding.tabShape.setSelected(i == 3);
        this.binding.tabTheme.setSelected(i == 4);
        if (i == 1) {
            this.binding.gridScroll.post(new PageRunnable(this, 0));
        } else if (i == 3) {
            this.binding.shapeScroll.post(new PageRunnable(this, 1));
        } else if (i == 4) {
            this.binding.themeScroll.post(new PageRunnable(this, 2));
        }
    }

    /**
     * Picks sizeLarge or sizeSmall by the view passed in; any view other than sizeLarge counts as
     * small. The preview animates only when z is set and the choice actually changed; otherwise it
     * snaps, which is why restoreState passes false for the first layout.
     */
    public final void selectRoundSquare(View view, boolean z) {
        boolean z2 = view == this.binding.sizeLarge;
        boolean z3 = this.binding.sizeLarge.isSelected() != z2;
        this.binding.sizeLarge.setSelected(z2);
        this.binding.sizeSmall.setSelected(!z2);
        updatePreviewBackground();
        if (z && z3) {
            animatePreview(z2, true);
        } else {
            animatePreview(z2, false);
        }
    }

    /**
     * Drops detached unlock cards, then enables the rest or dims them to 55% alpha.
     */
    public final void setUnlockEnabled(boolean z) {
        pruneDisabledCards();
        Iterator it = this.unlockViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.setEnabled(z);
            view.setAlpha(z ? 1.0f : 0.55f);
        }
    }

    /**
     * Rebuilds the shape strip around the current shape: shapeKey, else the icon-pack service's
     * shape, else "squircle". Unless every style is available, the list from orderedShapes is cut
     * to five, with the current shape kept as in renderThemes. An unlock card follows only when
     * shapes were cut, and a settings card always ends the strip. binding must be set.
     */
    public final void renderShapes() {
        this.gridViews.clear();
        removeNativeAdsFrom(this.binding.shapeCardStrip);
        this.binding.shapeCardStrip.removeAllViews();
        Context context = this.binding.root.getContext();
        String iconShape;
        if (TextUtils.isEmpty(this.shapeKey)) {
            IconPackManager themeProvider = getThemeProvider();
            iconShape = themeProvider == null ? "squircle" : themeProvider.getIconShape(true);
        } else {
            iconShape = this.shapeKey;
        }
        ArrayList listSubList = orderedShapes(iconShape);
        if (!isStyleLocked()) {
            listSubList = new ArrayList(listSubList.subList(0, Math.min(5, listSubList.size())));
            // keep the current shape visible in the shortened list
            boolean found = false;
            Iterator it = listSubList.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals((String) it.next(), iconShape)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                if (listSubList.size() < 5) {
                    listSubList.add(iconShape);
                } else if (!listSubList.isEmpty()) {
                    listSubList.set(listSubList.size() - 1, iconShape);
                }
            }
        }
        // The full count is compared with the shown count; for example, 9 shapes shown as 5 add
        // the unlock card.
        int size = orderedShapes(iconShape).size();
        int size1 = listSubList.size();
        boolean z = !isStyleLocked() && size > size1;
        int iDpToPxInt = LauncherUtils.dpToPxInt(10.0f);
        for (int i = 0; i < listSubList.size(); i++) {
            String str = (String) listSubList.get(i);
            LinearLayout linearLayoutCreateOptionCard = createOptionCard(context);
            FrameLayout frameLayout = new FrameLayout(context);
            linearLayoutCreateOptionCard.addView(frameLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            ShapePreviewView shapePreviewView = new ShapePreviewView(context);
            // Each card previews its shape from shapeCache at 48dp and is selected when its name
            // equals the current shape.
            shapePreviewView.shapePath = this.shapeCache.getShapePath(str, null);
            shapePreviewView.invalidate();
            int iDpToPxInt2 = LauncherUtils.dpToPxInt(48.0f);
            frameLayout.addView(shapePreviewView, new FrameLayout.LayoutParams(iDpToPxInt2, iDpToPxInt2, Gravity.CENTER));
            TextView textViewCreateLabel = createLabel(context);
            textViewCreateLabel.setText(str);
            textViewCreateLabel.setEllipsize(TextUtils.TruncateAt.END);
            textViewCreateLabel.setMaxLines(1);
            textViewCreateLabel.setSingleLine(true);
            linearLayoutCreateOptionCard.addView(textViewCreateLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams layoutParamsNew = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(118.0f), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsNew.setMarginStart(i == 0 ? 0 : iDpToPxInt);
            this.binding.shapeCardStrip.addView(linearLayoutCreateOptionCard, layoutParamsNew);
            this.gridViews.add(linearLayoutCreateOptionCard);
            linearLayoutCreateOptionCard.setSelected(TextUtils.equals(str, iconShape));
            linearLayoutCreateOptionCard.setOnClickListener(new ClickActionListener(27, this, str));
        }
        if (z) {
            LinearLayout linearLayoutCreateUnlockCard = createUnlockCard(context);
            LinearLayout.LayoutParams layoutParamsNew2 = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(118.0f), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsNew2.setMarginStart(iDpToPxInt);
            this.binding.shapeCardStrip.addView(linearLayoutCreateUnlockCard, layoutParamsNew2);
            linearLayoutCreateUnlockCard.setOnClickListener(new ActionClickListener5(this, 2));
        }
        LinearLayout linearLayoutCreateMoreButton = createMoreButton(context, false);
        LinearLayout.LayoutParams layoutParamsNew3 = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(118.0f), LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamsNew3.setMarginStart(iDpToPxInt);
        this.binding.shapeCardStrip.addView(linearLayoutCreateMoreButton, layoutParamsNew3);
        linearLayoutCreateMoreButton.setOnClickListener(new ActionClickListener5(this, 3));
        this.binding.shapeScroll.scrollTo(0, 0);
        this.binding.shapeCardStrip.post(new PageRunnable(this, 4));
    }

    /**
     * Refreshes the theme strip in two steps. It renders at once with only the built-in entries,
     * clearing preferNative, and then renders again with the packs that DaoBase.runAsync reads
     * from IconPackVersionStore. A later call or a teardown makes this second render skip.
     */
    public final void loadNativeAd() {
        if (this.binding == null || this.detached) {
            return;
        }
        this.preferNative = false;
        renderThemes(Collections.emptyList());
        // Each call takes a new token; teardown bumps requestCount too.
        int requestToken = requestCount + 1;
        requestCount = requestToken;
        IconPackVersionStore shapeDefinition = com.lanravik.adapter.databse.LauncherDatabase.getRepository(IconPackVersionStore.class);
        // Only the latest request's packs are shown, on the main thread.
        ResultsCallback requestCallback = list -> ThreadUtils.runOnMain(() -> {
            if (requestToken == requestCount && !detached) {
                renderThemes(list);
            }
        });
        DaoBase.runAsync(new UiTaskRunner(25, shapeDefinition, requestCallback));
    }

    /**
     * Uses the same shape fallback as renderShapes (shapeKey, service, "squircle") to paint the
     * size preview frame; it does nothing without a binding.
     */
    public final void updatePreviewBackground() {
        String iconShape;
        if (this.binding == null) {
            return;
        }
        if (TextUtils.isEmpty(this.shapeKey)) {
            IconPackManager themeProvider = getThemeProvider();
            iconShape = themeProvider == null ? "squircle" : themeProvider.getIconShape(true);
        } else {
            iconShape = this.shapeKey;
        }
        this.binding.sizePreviewIconFrame.setBackground(new ShapeBackgroundDrawable(this.shapeCache.getShapePath(iconShape, null)));
    }

    /**
     * Commits staged changes, then always tears the page down. A staged value counts as a change
     * only when it differs from the live setting, and for each unchanged or missing value the
     * matching transition preview is hidden. If anything changed and no apply is running, applying
     * is set and the overlay is shown. ApplySettingsTask then gets the changed values together
     * with the current grid, label and icon-size settings.
     */
    @Override
    public final void onBind(Loadable loadable) {
        if (!this.applying) {
            SizeOption sizeOption = this.pendingSize;
            Boolean bool = this.pendingRound;
            Integer num3 = this.pendingRadius;
            String str = this.pendingShape;
            String str2 = this.pendingTheme;
            String str3 = this.pendingThemeName;
            Integer num4 = this.pendingThemeType;
            // All staged fields are cleared before the comparison, so a later onBind or render
            // never sees them again.
            this.pendingSize = null;
            this.pendingRound = null;
            this.pendingRadius = null;
            this.pendingShape = null;
            this.pendingTheme = null;
            this.pendingThemeName = null;
            this.pendingThemeType = null;
            ClassicSettings settings = getSettings();
            IconPackManager themeProvider = getThemeProvider();
            boolean z;
            // A grid change needs a real size option (not the settings card) whose columns or rows
            // differ from the current ones.
            if (sizeOption != null && !sizeOption.isMore && settings != null) {
                if (settings.getColumns() != sizeOption.columns || settings.getRows() != sizeOption.rows) {
                    z = true;
                } else {
                    ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideGrid();
                    z = false;
                }
            } else {
                ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideGrid();
                z = false;
            }
            boolean z3;
            boolean z4;
            // Label and size changes need readable settings and at least one staged value; each
            // counts only when it differs from the current value.
            if ((bool == null && num3 == null) || settings == null) {
                ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hide();
                z3 = false;
                z4 = false;
            } else {
                z3 = bool != null && settings.showLabels.getValue() != bool;
                z4 = num3 != null && settings.iconSize.getValue() != num3;
            }
            // The transition preview is hidden whenever neither the label flag nor the size
            // changed.
            if (!z3 && !z4) {
                ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hide();
            }
            boolean shapeChanged;
            if (str != null && themeProvider != null) {
                if (!TextUtils.equals(themeProvider.getIconShape(true), str)) {
                    shapeChanged = true;
                } else {
                    ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideShape();
                    shapeChanged = false;
                }
            } else {
                ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideShape();
                shapeChanged = false;
            }
            if (str2 == null) {
                str2 = "";
            }
            boolean themeChanged;
            String themeKey;
            // A theme change is any difference in package or themed-icon mode. themeKey is
            // themedIcon's key when the package stays the same, and appliedIconPackPkg's key when
            // the package changes.
            if (num4 != null && themeProvider != null) {
                if (!TextUtils.equals(themeProvider.getAppliedIconPackPkg(true), str2) || themeProvider.getThemedIcon(true) != num4.intValue()) {
                    if (TextUtils.equals(themeProvider.getAppliedIconPackPkg(true), str2)) {
                        themeKey = themeProvider.themedIcon.key;
                    } else {
                        themeKey = themeProvider.appliedIconPackPkg.key;
                    }
                    themeChanged = true;
                } else {
                    ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideTheme();
                    themeKey = null;
                    themeChanged = false;
                }
            } else {
                ((BaseLauncherActivity) loadable.getAliveActivity()).viewState.transition.hideTheme();
                themeKey = null;
                themeChanged = false;
            }
            if (z || z3 || z4 || shapeChanged || themeChanged) {
                SizeOption sizeOption2 = z ? sizeOption : null;
                Boolean bool2 = z3 ? bool : null;
                Integer num5 = z4 ? num3 : null;
                String str4 = shapeChanged ? str : null;
                String str5 = themeChanged ? str2 : null;
                Integer numValueOf = themeChanged ? num4 : null;
                String str6 = themeChanged ? str3 : null;
                // Current columns, rows, label flag and icon size are read before the task starts,
                // and read as 0 or false when settings can't be read.
                int iIntValue = settings == null ? 0 : ((Integer) ((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).primary).getValue()).intValue();
                int iIntValue2 = settings == null ? 0 : ((Integer) ((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).secondary).getValue()).intValue();
                boolean zBooleanValue = settings != null && ((Boolean) settings.showLabels.getValue()).booleanValue();
                int iIntValue3 = settings == null ? 0 : ((Integer) settings.iconSize.getValue()).intValue();
                this.applying = true;
                FrameLayout frameLayout;
                View overlay = this.loadingOverlay;
                // The overlay is reused only while it is still attached; otherwise a new one is
                // built and added through addGlobalView. Being clickable and focusable, it takes
                // the touches meant for the page beneath while applying.
                if (overlay != null && overlay.getParent() != null) {
                    this.loadingOverlay.bringToFront();
                    frameLayout = this.loadingOverlay;
                } else {
                    Context context = loadable.getContext();
                    FrameLayout frameLayout2 = new FrameLayout(context);
                    frameLayout2.setBackgroundColor(855638016);
                    frameLayout2.setClickable(true);
                    frameLayout2.setFocusable(true);
                    frameLayout2.setFocusableInTouchMode(true);
                    frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ProgressBar progressBar = new ProgressBar(context);
                    progressBar.setIndeterminate(true);
                    int iDpToPxInt = LauncherUtils.dpToPxInt(40.0f);
                    frameLayout2.addView(progressBar, new FrameLayout.LayoutParams(iDpToPxInt, iDpToPxInt, Gravity.CENTER));
                    this.loadingOverlay = frameLayout2;
                    ((BaseActivity) loadable.getAliveActivity()).addGlobalView(frameLayout2);
                    frameLayout2.bringToFront();
                    frameLayout = frameLayout2;
                }
                // Parts that did not change reach the task as null.
                ThreadUtils.executeCached(new ApplySettingsTask(this, sizeOption2, settings, iIntValue, iIntValue2, bool2, num5, zBooleanValue, iIntValue3, str4, themeProvider, numValueOf, str5, str6, loadable, frameLayout, themeKey));
            }
        }
        // the page is gone: release animations, listeners, ads and views
        this.detached = true;
        // Marks any open edit session inactive and asks its owner to refresh.
        EditSession editSession = EditModeHolder.session;
        if (editSession != null) {
            editSession.active = false;
            editSession.owner.refresh();
        }
        // Bumping requestCount makes a pending icon-pack callback skip its render; viewGeneration
        // moves on as well.
        this.requestCount++;
        this.viewGeneration++;
        ValueAnimator valueAnimator = this.expandAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.expandAnimator = null;
        }
        // Unregisters while holding the same listener lock used in createView.
        if (this.listenerRegistered) {
            this.listenerRegistered = false;
            SettingsObserver settingsObserver = this.settingsObserver;
            EditConfig nativeAdConfig = LauncherUtils3.handler;
            if (nativeAdConfig != null) {
                synchronized (nativeAdConfig.listeners) {
                    nativeAdConfig.listeners.remove(settingsObserver);
                }
            }
        }
        // Ads are detached and destroyed before the card lists and the binding are dropped.
        releaseNativeAds();
        this.nativeAdShown = false;
        EditCustomizeBinding editCustomizeBinding = this.binding;
        if (editCustomizeBinding != null) {
            // Preview animations and the label listener are cancelled before binding is cleared
            // below.
            editCustomizeBinding.sizePreviewIconFrame.animate().cancel();
            this.binding.sizePreviewLabel.animate().setListener(null);
            this.binding.sizePreviewLabel.animate().cancel();
        }
        this.sizeViews.clear();
        this.gridViews.clear();
        this.themeViews.clear();
        this.unlockViews.clear();
        this.binding = null;
        this.host = null;
    }

    /**
     * Inflates the layout, then looks up each required view in turn. i always holds the id being
     * looked up, so if one is missing the failure path names exactly that view. On success it
     * builds the binding, sends bar, strip and tab touches to one TouchDispatcher, wires the tab
     * and size clicks, registers the settings observer once and posts PageRunnable.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.detached = false;
        View viewInflate = layoutInflater.inflate(R.layout.dialog_edit_customize, viewGroup, false);
        int i = R.id.edit_customize_content;
        FrameLayout frameLayout = (FrameLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_content);
        if (frameLayout != null) {
            i = R.id.edit_customize_empty_state;
            LinearLayout linearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_empty_state);
            if (linearLayout != null) {
                i = R.id.edit_customize_grid_card_strip;
                LinearLayout linearLayout2 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_grid_card_strip);
                if (linearLayout2 != null) {
                    i = R.id.edit_customize_grid_panel;
                    LinearLayout linearLayout3 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_grid_panel);
                    if (linearLayout3 != null) {
                        i = R.id.edit_customize_grid_scroll;
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_grid_scroll);
                        if (horizontalScrollView != null) {
                            i = R.id.edit_customize_shape_card_strip;
                            LinearLayout linearLayout4 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_shape_card_strip);
                            if (linearLayout4 != null) {
                                i = R.id.edit_customize_shape_panel;
                                LinearLayout linearLayout5 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_shape_panel);
                                if (linearLayout5 != null) {
                                    i = R.id.edit_customize_shape_scroll;
                                    HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_shape_scroll);
                                    if (horizontalScrollView2 != null) {
                                        i = R.id.edit_customize_size_large;
                                        TextView textView = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_large);
                                        if (textView != null) {
                                            i = R.id.edit_customize_size_panel;
                                            LinearLayout linearLayout6 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_panel);
                                            if (linearLayout6 != null) {
                                                i = R.id.edit_customize_size_preview_body;
                                                LinearLayout linearLayout7 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_preview_body);
                                                if (linearLayout7 != null) {
                                                    i = R.id.edit_customize_size_preview_content;
                                                    LinearLayout linearLayout8 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_preview_content);
                                                    if (linearLayout8 != null) {
                                                        i = R.id.edit_customize_size_preview_icon;
                                                        ImageView imageView = (ImageView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_preview_icon);
                                                        if (imageView != null) {
                                                            i = R.id.edit_customize_size_preview_icon_frame;
                                                            FrameLayout frameLayout2 = (FrameLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_preview_icon_frame);
                                                            if (frameLayout2 != null) {
                                                                i = R.id.edit_customize_size_preview_label;
                                                                TextView textView2 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_preview_label);
                                                                if (textView2 != null) {
                                                                    i = R.id.edit_customize_size_small;
                                                                    TextView textView3 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_size_small);
                                                                    if (textView3 != null) {
                                                                        i = R.id.edit_customize_tab_bar;
                                                                        HorizontalScrollView horizontalScrollView3 = (HorizontalScrollView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_bar);
                                                                        if (horizontalScrollView3 != null) {
                                                                            i = R.id.edit_customize_tab_grid;
                                                                            TextView textView4 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_grid);
                                                                            if (textView4 != null) {
                                                                                i = R.id.edit_customize_tab_shape;
                                                                                TextView textView5 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_shape);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.edit_customize_tab_size;
                                                                                    TextView textView6 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_size);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.edit_customize_tab_strip;
                                                                                        LinearLayout linearLayout9 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_strip);
                                                                                        if (linearLayout9 != null) {
                                                                                            i = R.id.edit_customize_tab_theme;
                                                                                            TextView textView7 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_tab_theme);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.edit_customize_theme_card_strip;
                                                                                                LinearLayout linearLayout10 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_theme_card_strip);
                                                                                                if (linearLayout10 != null) {
                                                                                                    i = R.id.edit_customize_theme_panel;
                                                                                                    LinearLayout linearLayout11 = (LinearLayout) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_theme_panel);
                                                                                                    if (linearLayout11 != null) {
                                                                                                        i = R.id.edit_customize_theme_scroll;
                                                                                                        HorizontalScrollView horizontalScrollView4 = (HorizontalScrollView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_theme_scroll);
                                                                                                        if (horizontalScrollView4 != null) {
                                                                                                            i = R.id.edit_customize_title;
                                                                                                            TextView textView8 = (TextView) ThemeUtils2.findViewInChildren(viewInflate, R.id.edit_customize_title);
                                                                                                            if (textView8 != null) {
                                                                                                                EditCustomizeBinding editCustomizeBinding = new EditCustomizeBinding((LinearLayout) viewInflate, frameLayout, linearLayout, linearLayout2, linearLayout3, horizontalScrollView, linearLayout4, linearLayout5, horizontalScrollView2, textView, linearLayout6, linearLayout7, linearLayout8, imageView, frameLayout2, textView2, textView3, horizontalScrollView3, textView4, textView5, textView6, linearLayout9, textView7, linearLayout10, linearLayout11, horizontalScrollView4);
                                                                                                                this.binding = editCustomizeBinding;
                                                                                                                // One TouchDispatcher instance is shared by the bar,
                                                                                                                // the strip and all four tabs.
                                                                                                                TouchDispatcher touchListener = new TouchDispatcher(2, this);
                                                                                                                editCustomizeBinding.tabBar.setOnTouchListener(touchListener);
                                                                                                                this.binding.tabStrip.setOnTouchListener(touchListener);
                                                                                                                for (View view : new View[]{this.binding.tabGrid, this.binding.tabSize, this.binding.tabShape, this.binding.tabTheme}) {
                                                                                                                    view.setOnTouchListener(touchListener);
                                                                                                                }
                                                                                                                this.binding.tabGrid.setOnClickListener(new ActionClickListener5(this, 6));
                                                                                                                this.binding.tabSize.setOnClickListener(new ActionClickListener5(this, 7));
                                                                                                                this.binding.tabShape.setOnClickListener(new ActionClickListener5(this, 8));
                                                                                                                this.binding.tabTheme.setOnClickListener(new ActionClickListener5(this, 9));
                                                                                                                this.binding.sizeLarge.setOnClickListener(new ActionClickListener5(this, 10));
                                                                                                                this.binding.sizeSmall.setOnClickListener(new ActionClickListener5(this, 0));
                                                                                                                // The flag keeps the observer from being added again
                                                                                                                // if createView runs before a teardown.
                                                                                                                if (!this.listenerRegistered) {
                                                                                                                    this.listenerRegistered = true;
                                                                                                                    SettingsObserver settingsObserver = this.settingsObserver;
                                                                                                                    EditConfig nativeAdConfig = LauncherUtils3.handler;
                                                                                                                    if (nativeAdConfig != null) {
                                                                                                                        synchronized (nativeAdConfig.listeners) {
                                                                                                                            nativeAdConfig.listeners.add(settingsObserver);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                this.binding.tabBar.post(new PageRunnable(this, 6));
                                                                                                                return this.binding.root;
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
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // first missing view.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Resets the page for a new showing. It drops ads and staged state, snapshots the current
     * shape, derives roundSize and squareSize, opens the grid tab, rebuilds the grid, shape and
     * theme strips, and sets the size choice. Without a binding only host and detached are
     * updated.
     */
    @Override
    public final void restoreState(Loadable loadable, Parcelable parcelable) {
        this.host = loadable;
        this.detached = false;
        if (this.binding == null) {
            return;
        }
        releaseNativeAds();
        this.nativeAdShown = false;
        this.pendingSize = null;
        this.pendingRound = null;
        this.pendingRadius = null;
        this.pendingShape = null;
        this.pendingTheme = null;
        this.pendingThemeName = null;
        this.pendingThemeType = null;
        this.applying = false;
        this.unlockDisabled = false;
        this.unlockViews.clear();
        this.preferNative = false;
        IconPackManager themeProvider = getThemeProvider();
        // Snapshots the shape that renderShapes and updatePreviewBackground read through shapeKey.
        this.shapeKey = themeProvider == null ? "squircle" : themeProvider.getIconShape(true);
        ClassicSettings settings = getSettings();
        if (settings == null) {
            this.roundSize = 100;
            this.squareSize = Math.max(1, Math.round((5f / 7f) * 100f));
        } else {
            // Example: iconSize 80 with labels on gives squareSize 80, and roundSize round(112)
            // clamped to 100. iconSize 70 with labels off gives roundSize 70 and squareSize
            // round(50) = 50. Values below 1 are raised to 1.
            int iMax = Math.max(1, Math.min(100, ((Integer) settings.iconSize.getValue()).intValue()));
            if (((Boolean) settings.showLabels.getValue()).booleanValue()) {
                this.squareSize = iMax;
                this.roundSize = Math.max(1, Math.min(100, Math.round((iMax * 7) / 5.0f)));
            } else {
                this.roundSize = iMax;
                this.squareSize = Math.max(1, Math.round((iMax * 5) / 7.0f));
            }
        }
        selectTab(1);
        this.sizeViews.clear();
        removeNativeAdsFrom(this.binding.gridCardStrip);
        this.binding.gridCardStrip.removeAllViews();
        Context context = this.binding.root.getContext();
        SizeOption sizeOptionTrue = null;
        // Any exception or a non-positive dimension leaves this null, and 5 x 4 is used as the
        // current grid.
        try {
            ClassicSettings settings2 = AppComponents.components.serviceContainer.get(ClassicSettings.class);
            if (settings2 != null && settings2.getColumns() > 0 && settings2.getRows() > 0) {
                sizeOptionTrue = new SizeOption(settings2.getColumns(), settings2.getRows(), false, true);
            }
        } catch (Exception e) {
        }
        SizeOption sizeOption = sizeOptionTrue == null ? new SizeOption(5, 4, false, true) : sizeOptionTrue;
        ArrayList arrayList = new ArrayList();
        int[][] iArr = sizePresets;
        int length = iArr.length;
        boolean z = false;
        for (int i = 0; i < length; i++) {
            int[] iArr2 = iArr[i];
            SizeOption sizeOption2 = new SizeOption(iArr2[0], iArr2[1], false, false);
            if (iArr2[0] == sizeOption.columns && iArr2[1] == sizeOption.rows) {
                sizeOption2.selected = true;
                z = true;
            }
            arrayList.add(sizeOption2);
        }
        // A current grid that matches no preset gets its own selected card.
        if (!z) {
            sizeOption.selected = true;
            arrayList.add(sizeOption);
        }
        // Sorted with DepthComparator before the settings card is appended, so that card always
        // comes last.
        Collections.sort(arrayList, new DepthComparator(14));
        arrayList.add(new SizeOption(0, 0, true, false));
        int iDpToPxInt = LauncherUtils.dpToPxInt(10.0f);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            SizeOption sizeOption3 = (SizeOption) arrayList.get(i2);
            LinearLayout linearLayoutCreateMoreButton = sizeOption3.isMore ? createMoreButton(context, false) : createOptionCard(context);
            if (!sizeOption3.isMore) {
                SizePreviewView sizePreviewView = new SizePreviewView(context);
                int i3 = sizeOption3.columns;
                int i4 = sizeOption3.rows;
                sizePreviewView.columns = i3;
                sizePreviewView.rows = i4;
                sizePreviewView.invalidate();
                linearLayoutCreateMoreButton.addView(sizePreviewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                TextView textViewCreateLabel = createLabel(context);
                // Shown as columns x rows, for example "6 x 5".
                textViewCreateLabel.setText(i3 + " x " + i4);
                linearLayoutCreateMoreButton.addView(textViewCreateLabel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout.LayoutParams layoutParamsNew = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(118.0f), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParamsNew.setMarginStart(i2 == 0 ? 0 : iDpToPxInt);
            this.binding.gridCardStrip.addView(linearLayoutCreateMoreButton, layoutParamsNew);
            if (sizeOption3.isMore) {
                linearLayoutCreateMoreButton.setOnClickListener(new ActionClickListener5(this, 1));
            } else {
                this.sizeViews.add(linearLayoutCreateMoreButton);
                linearLayoutCreateMoreButton.setSelected(sizeOption3.selected);
                linearLayoutCreateMoreButton.setOnClickListener(new ClickActionListener(26, this, sizeOption3));
            }
        }
        this.binding.gridScroll.scrollTo(0, 0);
        this.binding.gridCardStrip.post(new PageRunnable(this, 3));
        renderShapes();
        // The theme strip is built through loadNativeAd, which also clears preferNative.
        loadNativeAd();
        ClassicSettings settings3 = getSettings();
        // Large is chosen when labels are off. Small is chosen when labels are on or settings
        // can't be read. Neither case animates.
        selectRoundSquare((settings3 != null && !((Boolean) settings3.showLabels.getValue()).booleanValue()) ? this.binding.sizeLarge : this.binding.sizeSmall, false);
        this.binding.tabBar.post(new PageRunnable(this, 7));
    }

    /**
     * Makes the frame a square of side i and the icon a square of side i2, and asks for layout
     * only when a size changes. The pivot sits at the bottom centre (i/2, i) and scale returns to
     * 1, so any later scaling grows from the frame's bottom edge.
     */
    public final void setPreviewSize(int i, int i2) {
        ViewGroup.LayoutParams layoutParams = this.binding.sizePreviewIconFrame.getLayoutParams();
        if (layoutParams.width != i || layoutParams.height != i) {
            layoutParams.width = i;
            layoutParams.height = i;
            this.binding.sizePreviewIconFrame.setLayoutParams(layoutParams);
        }
        this.binding.sizePreviewIconFrame.setPivotX(i / 2.0f);
        this.binding.sizePreviewIconFrame.setPivotY(i);
        this.binding.sizePreviewIconFrame.setScaleX(1.0f);
        this.binding.sizePreviewIconFrame.setScaleY(1.0f);
        ViewGroup.LayoutParams layoutParams2 = this.binding.sizePreviewIcon.getLayoutParams();
        if (layoutParams2.width == i2 && layoutParams2.height == i2) {
            return;
        }
        layoutParams2.width = i2;
        layoutParams2.height = i2;
        this.binding.sizePreviewIcon.setLayoutParams(layoutParams2);
    }

    /**
     * Applies height and top margin to the preview label only when it has LinearLayout params and
     * one of the two values changes.
     */
    public final void setSubtitleLayout(int i, int i2) {
        ViewGroup.LayoutParams layoutParams = this.binding.sizePreviewLabel.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParamsNew = (LinearLayout.LayoutParams) layoutParams;
            if (layoutParamsNew.height == i && layoutParamsNew.topMargin == i2) {
                return;
            }
            layoutParamsNew.height = i;
            layoutParamsNew.topMargin = i2;
            this.binding.sizePreviewLabel.setLayoutParams(layoutParamsNew);
        }
    }

    /**
     * z picks the large preview: 72dp frame, 48dp icon and a hidden label. The small preview is
     * 51dp and 34dp with a visible label and a 4dp top margin. Without z2 the sizes are set
     * directly. With z2 a 220ms animator runs from the current sizes, label height, top margin and
     * alpha toward the targets through PreviewAnimationListener, with PreviewAnimatorListener
     * attached as well. Any earlier animation is cancelled first.
     */
    public final void animatePreview(boolean z, boolean z2) {
        if (this.expandAnimator != null) {
            this.expandAnimator.cancel();
            this.expandAnimator = null;
        }
        this.binding.sizePreviewIconFrame.animate().cancel();
        this.binding.sizePreviewLabel.animate().cancel();
        this.binding.sizePreviewLabel.animate().setListener(null);
        if (!z2) {
            setPreviewSize(LauncherUtils.dpToPxInt(z ? 72.0f : 51.0f), LauncherUtils.dpToPxInt(z ? 48.0f : 34.0f));
            this.binding.sizePreviewLabel.setVisibility(z ? View.GONE : View.VISIBLE);
            this.binding.sizePreviewLabel.setAlpha(z ? 0.0f : 1.0f);
            setSubtitleLayout(-2, LauncherUtils.dpToPxInt(4.0f));
            return;
        }
        int iDpToPxInt = LauncherUtils.dpToPxInt(z ? 72.0f : 51.0f);
        int iDpToPxInt2 = LauncherUtils.dpToPxInt(z ? 48.0f : 34.0f);
        int iDpToPxInt3 = z ? 0 : LauncherUtils.dpToPxInt(4.0f);
        ViewGroup.LayoutParams layoutParams = this.binding.sizePreviewIconFrame.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = this.binding.sizePreviewIcon.getLayoutParams();
        int i5 = layoutParams.width;
        // Layout params without a positive width (wrap or match values are negative) fall back to
        // the target, so the animation starts from the target size.
        if (i5 <= 0) {
            i5 = iDpToPxInt;
        }
        int i6 = layoutParams2.width;
        if (i6 <= 0) {
            i6 = iDpToPxInt2;
        }
        TextView textView = this.binding.sizePreviewLabel;
        // The label is made visible so it can be measured and faded. If it was never measured, it
        // is measured here at most as wide as the body, or the content when the body has no width
        // yet, with unbounded height.
        textView.setVisibility(View.VISIBLE);
        int measuredHeight = textView.getMeasuredHeight();
        if (measuredHeight <= 0) {
            int width = this.binding.sizePreviewBody.getWidth();
            if (width <= 0) {
                width = this.binding.sizePreviewContent.getWidth();
            }
            textView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredHeight = textView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams3 = textView.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsNew = layoutParams3 instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams3 : null;
        // When collapsing (z), the label height runs from its current height to 0; when expanding,
        // from 0 to the measured height. For example, a 40px label collapses 40 to 0 while its top
        // margin goes from the current value to 0.
        int i8 = z ? (textView.getHeight() > 0 ? textView.getHeight() : measuredHeight) : 0;
        int i4 = z ? 0 : measuredHeight;
        int i9 = layoutParamsNew != null ? layoutParamsNew.topMargin : 0;
        float alpha = textView.getAlpha();
        float f = z ? 0.0f : 1.0f;
        // When expanding from a fully transparent label, alpha is pinned at 0 before the fade
        // starts.
        if (!z && alpha <= 0.0f) {
            textView.setAlpha(0.0f);
        }
        // The starting height is applied before the animator begins, so an expanding label starts
        // at 0 height instead of its full size.
        setSubtitleLayout(i8, i9);
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.setDuration(220L);
        valueAnimatorOfFloat.setInterpolator(InterpolatorCache.getPathInterpolator(2.0f));
        valueAnimatorOfFloat.addUpdateListener(new PreviewAnimationListener(this, i5, iDpToPxInt, i6, iDpToPxInt2, i8, i4, i9, iDpToPxInt3, textView, alpha, f));
        valueAnimatorOfFloat.addListener(new PreviewAnimatorListener(this, z, textView, f));
        this.expandAnimator = valueAnimatorOfFloat;
        valueAnimatorOfFloat.start();
    }

    /**
     * Moves the tab strip horizontally by f, clamped to plus or minus 28dp. If 28dp is 77px, then
     * 120 becomes 77 and -200 becomes -77. Any running animation is cancelled first, and
     * translationX mirrors the applied value.
     */
    public final void setPreviewOffset(float f) {
        int limit = LauncherUtils.dpToPxInt(28.0f);
        float fMax = Math.max(-limit, Math.min(limit, f));
        this.binding.tabStrip.animate().cancel();
        this.binding.tabStrip.setTranslationX(fMax);
        this.translationX = fMax;
    }

    /**
     * Builds the unlock card: a bold badge, a 36dp icon frame with a 22dp icon, a bold 13sp title
     * and a dimmer 10sp hint, each on one line. It joins unlockViews after detached cards are
     * pruned, and starts disabled at 55% alpha while unlockDisabled is set.
     */
    public final LinearLayout createUnlockCard(Context context) {
        LinearLayout linearLayoutCreateOptionCard = createOptionCard(context);
        linearLayoutCreateOptionCard.setPadding(LauncherUtils.dpToPxInt(8.0f), LauncherUtils.dpToPxInt(7.0f), LauncherUtils.dpToPxInt(8.0f), LauncherUtils.dpToPxInt(7.0f));
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.bg_edit_customize_unlock_badge);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setPadding(LauncherUtils.dpToPxInt(6.0f), 0, LauncherUtils.dpToPxInt(6.0f), 0);
        textView.setText(R.string.edit_customize_unlock_style_badge);
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        linearLayoutCreateOptionCard.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LauncherUtils.dpToPxInt(16.0f)));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundResource(R.drawable.bg_edit_customize_unlock_icon_frame);
        ImageView imageView = new ImageView(context);
        imageView.setColorFilter(-1);
        imageView.setImageResource(R.drawable.ic_edit_customize_unlock_all);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(LauncherUtils.dpToPxInt(22.0f), LauncherUtils.dpToPxInt(22.0f), Gravity.CENTER));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LauncherUtils.dpToPxInt(36.0f), LauncherUtils.dpToPxInt(36.0f));
        layoutParams.topMargin = LauncherUtils.dpToPxInt(4.0f);
        linearLayoutCreateOptionCard.addView(frameLayout, layoutParams);
        TextView textViewCreateLabel = createLabel(context);
        textViewCreateLabel.setText(R.string.edit_customize_unlock_all_options);
        textViewCreateLabel.setTypeface(Typeface.DEFAULT_BOLD);
        textViewCreateLabel.setTextSize(2, 13.0f);
        singleLine(textViewCreateLabel);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = LauncherUtils.dpToPxInt(5.0f);
        linearLayoutCreateOptionCard.addView(textViewCreateLabel, layoutParams2);
        TextView textViewCreateLabel2 = createLabel(context);
        textViewCreateLabel2.setText(R.string.edit_customize_unlock_style_hint);
        textViewCreateLabel2.setTextColor(context.getResources().getColor(R.color.white_70));
        textViewCreateLabel2.setTextSize(2, 10.0f);
        singleLine(textViewCreateLabel2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = LauncherUtils.dpToPxInt(2.0f);
        linearLayoutCreateOptionCard.addView(textViewCreateLabel2, layoutParams3);
        pruneDisabledCards();
        this.unlockViews.add(linearLayoutCreateOptionCard);
        linearLayoutCreateOptionCard.setEnabled(!this.unlockDisabled);
        linearLayoutCreateOptionCard.setAlpha(this.unlockDisabled ? 0.55f : 1.0f);
        return linearLayoutCreateOptionCard;
    }

    // true when all style options are available to the user
    public final boolean isStyleLocked() {
        StyleAccessProvider accessProvider = null;
        try {
            accessProvider = (StyleAccessProvider) ((ServiceContainer) AppComponents.components.serviceContainer).get(StyleAccessProvider.class);
        } catch (Exception e) {
        }
        EditCustomizeBinding editCustomizeBinding = this.binding;
        // The feature flag is checked first; without a binding the context passed is null.
        if (FeatureFlagHelper.isFeatureEnabled(editCustomizeBinding == null ? null : editCustomizeBinding.root.getContext(), "edit_customize_style")) {
            return true;
        }
        if (accessProvider != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // Otherwise access holds only while the stored expiry, in epoch milliseconds and 0
            // when absent, is later than now. This is checked only when the access provider lookup
            // succeeded.
            if (((Long) CacheStore.getInstance().getWithFallback(0L, "edit_customize_style_access_expires_at_ms")).longValue() > currentTimeMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes unlock cards with no parent, walking backwards so a removal never shifts an index
     * still to be visited.
     */
    public final void pruneDisabledCards() {
        for (int size = this.unlockViews.size() - 1; size >= 0; size--) {
            if (((View) this.unlockViews.get(size)).getParent() == null) {
                this.unlockViews.remove(size);
            }
        }
    }

    /**
     * Detaches and destroys only the ads whose view is a direct child of viewGroup, removing the
     * same index from both lists. Walking backwards keeps the pairing intact. The render methods
     * call this before removeAllViews, so the ads in a strip are destroyed rather than just
     * dropped.
     */
    public final void removeNativeAdsFrom(ViewGroup viewGroup) {
        for (int size = this.nativeAdViews.size() - 1; size >= 0; size--) {
            View view = (View) this.nativeAdViews.get(size);
            if (view.getParent() == viewGroup) {
                viewGroup.removeView(view);
                this.nativeAdViews.remove(size);
                ((NativeAd) this.nativeAds.remove(size)).destroy();
            }
        }
    }

    /**
     * Detaches every ad view from whatever parent it has, destroys every ad, and then clears both
     * lists.
     */
    public final void releaseNativeAds() {
        Iterator it = this.nativeAdViews.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        Iterator it2 = this.nativeAds.iterator();
        while (it2.hasNext()) {
            ((NativeAd) it2.next()).destroy();
        }
        this.nativeAdViews.clear();
        this.nativeAds.clear();
    }
}

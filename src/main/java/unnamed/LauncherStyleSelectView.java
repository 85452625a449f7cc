/*
 * Runs an onboarding page where the user picks one of three launcher styles from a horizontally
 * scrolling strip of cards, and each card shows a live preview. createContentView inflates the
 * layout and fills binding. startDbRepair then builds the cards, sizes the padding so any card can
 * be centred, and wires the click, scroll and touch listeners. scrollToViewAnimated,
 * updateItemScales, selectStyleView and updateSelectionState share selectedView and scrollAnimator
 * to keep the centred card, its scale, its running preview, the titles and the stored style in
 * step. Ads appear either inside the onboarding intro or in a slot gated by isStyleSelectPending.
 * applyStyleAndFinish logs the chosen style and hands it to a background action.
 */
package unnamed;

import utils.HapticUtils;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.lanravik.launcher.one.onboard.LauncherIntroduction;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class LauncherStyleSelectView extends HomeContainerView implements OnboardingPageListener {
    /**
     * Zero value for animationState; nothing in this class writes another value to that field.
     */
    public static final int STATE_NONE = 0;

    public StyleSelectBinding binding;

    /**
     * The card last passed to selectStyleView. updateSelectionState compares each card against it
     * to decide which preview keeps animating.
     */
    public View selectedView;

    /**
     * Scratch rectangle reused by forwardTouchToAd on every touch event, so no Rect is allocated
     * per event.
     */
    public final Rect adVisibleRect = new Rect();

    /**
     * Scratch array that receives the on-screen position of the onboarding view when a touch is
     * forwarded to it.
     */
    public final int[] screenLocation = new int[2];

    /**
     * At most one scroll animation runs at a time. Each new scroll, and detaching from the window,
     * cancels the old one and clears this field.
     */
    public ValueAnimator scrollAnimator;

    /**
     * Created in startDbRepair and placed in the style-select ad container. Until then it is null,
     * and showStyleSelectAd does nothing.
     */
    public DnaNativeAdSlot styleSelectAdSlot;

    /**
     * Set on ACTION_DOWN when the gesture starts inside the visible native ad, and cleared on UP
     * or CANCEL. Every event in between is forwarded to the ad.
     */
    public boolean isTouchingAd;

    /**
     * While true, a PAGE_SHOWN or PAGE_RESUMED message tries showStyleSelectAd again. A successful
     * show or a hide clears it.
     */
    public boolean isStyleSelectPending;

    public boolean isAdListenerAttached;

    /**
     * Gate for runNextStep. finishSequence and detaching from the window clear it, so any queued
     * step returns at once.
     */
    public boolean isSequenceRunning;

    public int animationState;

    /**
     * Position in the scripted preview, from 0 to 4. It is reset to 0 on detach, so the script
     * starts over after the view is attached again.
     */
    public int sequenceStep;

    /**
     * Starts at Integer.MIN_VALUE, a value no real scroll offset reaches.
     */
    public int lastScrollPosition = Integer.MIN_VALUE;

    public boolean hasPendingAdRefresh;

    public boolean hasPendingScroll;

    public final StyleSelectCallback idleRunnable = new StyleSelectCallback(this, 2);

    public final StyleSelectCallback delayedStepRunnable = new StyleSelectCallback(this, 4);

    /**
     * runNextStep posts this between steps, after removing any earlier copy so only one is queued.
     * finishSequence and detach remove it.
     */
    public final StyleSelectCallback advanceRunnable = new StyleSelectCallback(this, 5);

    /**
     * Passed to removeListener for the onboarding prompt placement whenever isAdListenerAttached
     * is cleared.
     */
    public final AdStateListener adDismissHandler = new AdStateListener(8, this);

    public LauncherStyleSelectView(BaseActivity hostActivity) {
        super(hostActivity);
    }

    /**
     * Cancels any running animation first, so an earlier fade cannot overwrite the start values.
     * It then slides the view up 64 dp while fading it in, over 2000 ms after a 500 ms delay.
     */
    public static void fadeInView(View child, AnimationEndCallback callback) {
        child.animate().cancel();
        child.setVisibility(VISIBLE);
        child.setAlpha(0f);
        // These are the same start values that startDbRepair gives the start button and the bottom
        // hint, so the fade begins from the hidden pose they already hold.
        child.setTranslationY(LauncherUtils.dpToPxInt(64));
        child.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(2000)
                .setStartDelay(500)
                .setInterpolator(InterpolatorCache.getAnticipateInterpolator(0.9f))
                .setListener(new TaggedAnimatorListener(26, callback))
                .start();
    }

    /**
     * The ad and the subtitle take turns in one place. The subtitle goes INVISIBLE rather than
     * GONE, so it keeps its space while the ad shows.
     */
    private void setStyleSelectMessageAdVisible(boolean shouldShowAd) {
        if (binding == null) {
            return;
        }
        if (shouldShowAd) {
            binding.tvSubtitle.setVisibility(INVISIBLE);
            binding.styleSelectAdContainer.setVisibility(VISIBLE);
        } else {
            binding.styleSelectAdContainer.setVisibility(GONE);
            binding.tvSubtitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public final View createContentView() {
        // The layout is inflated without a parent. The caller attaches the returned root.
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.preset_layout, null, false);
        // Every view below must be found. The first missing id is reported by resource name, and
        // the method returns null before binding is assigned, so binding stays null on failure.
        int id = R.id.btnNext;
        ImageButton btnNext = (ImageButton) ThemeUtils2.findViewInChildren(root, id);
        if (btnNext == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.next_layout;
        LinearLayout nextLayout = (LinearLayout) ThemeUtils2.findViewInChildren(root, id);
        if (nextLayout == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.on_board;
        LauncherIntroduction onboard = (LauncherIntroduction) ThemeUtils2.findViewInChildren(root, id);
        if (onboard == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.scroll_view;
        NestedScrollView scrollView = (NestedScrollView) ThemeUtils2.findViewInChildren(root, id);
        if (scrollView == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_ad_container;
        FrameLayout adContainer = (FrameLayout) ThemeUtils2.findViewInChildren(root, id);
        if (adContainer == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_bottom_hint;
        TextView hint = (TextView) ThemeUtils2.findViewInChildren(root, id);
        if (hint == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_description;
        TextView description = (TextView) ThemeUtils2.findViewInChildren(root, id);
        if (description == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_detail;
        LinearLayout detailLayout = (LinearLayout) ThemeUtils2.findViewInChildren(root, id);
        if (detailLayout == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_list;
        LinearLayout styleList = (LinearLayout) ThemeUtils2.findViewInChildren(root, id);
        if (styleList == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_message_slot;
        FrameLayout messageSlot = (FrameLayout) ThemeUtils2.findViewInChildren(root, id);
        if (messageSlot == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_scroll;
        HorizontalScrollView styleScroll
                = (HorizontalScrollView) ThemeUtils2.findViewInChildren(root, id);
        if (styleScroll == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.style_select_title;
        TextView title = (TextView) ThemeUtils2.findViewInChildren(root, id);
        if (title == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.tvSubtitle;
        TextView subtitle = (TextView) ThemeUtils2.findViewInChildren(root, id);
        if (subtitle == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.tvTitle;
        TextView legacySubtitle = (TextView) ThemeUtils2.findViewInChildren(root, id);
        if (legacySubtitle == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.user_config_setup;
        ConstraintLayout configSetup = (ConstraintLayout) ThemeUtils2.findViewInChildren(root, id);
        if (configSetup == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
            return null;
        }
        // The root cast assumes preset_layout has a FrameLayout at its top.
        binding = new StyleSelectBinding((FrameLayout) root, btnNext, nextLayout, onboard,
                adContainer, hint, description, styleList,
                styleScroll, title, subtitle, configSetup);
        return root;
    }

    @Override
    public final void register() {
        super.register();
        // lazyLoad runs after the superclass has finished its own registration.
        lazyLoad();
    }

    @Override
    public final void onSystemMessage(Envelope envelope) {
        super.onSystemMessage(envelope);
        // Only page-shown and page-resumed messages matter here. Any other type stops after the
        // superclass has handled it.
        if (envelope.type != MessageCodec.PAGE_SHOWN
                && envelope.type != MessageCodec.PAGE_RESUMED) {
            return;
        }
        // While the onboarding intro is still in the view tree, its ad takes priority and the
        // style-select ad is not tried.
        if (binding.onBoard.getParent() != null) {
            LauncherIntroduction onboard = binding.onBoard;
            if (onboard.dismissed) {
                return;
            }
            // Clears the intro's pending auto-show, its attempt count and its queued retry, so
            // tryShowAd starts a fresh attempt.
            onboard.autoShowPending = false;
            onboard.attemptCount = 0;
            onboard.removeCallbacks(onboard.retryRunnable);
            // The flag makes sure the intro's ad callback is added to the manager only once,
            // however many show or resume messages arrive.
            if (!onboard.listenerRegistered) {
                onboard.listenerRegistered = true;
                DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_ONBOARDING_PROMPT, onboard.adCallback);
            }
            DefaultHolder.DEFAULT.preloadCategory(onboard.getContext(), AdCategory.FIRST_INSTALL_ONBOARDING);
            onboard.tryShowAd();
            return;
        }
        // After the intro is gone, the style-select ad is retried only while a show is still
        // pending. The category is preloaded first.
        if (isStyleSelectPending) {
            DefaultHolder.DEFAULT.preloadCategory(getContext(), AdCategory.FIRST_INSTALL_STYLE_SELECT);
            showStyleSelectAd();
        }
    }

    public final boolean shouldShowAd() {
        return false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        // The config setup area starts fully transparent.
        binding.userConfigSetup.setAlpha(0f);
        binding.onBoard.setOnDismissListener(new SyncEngine(22, this));
        // A ViewGroup skips onDraw unless this flag is cleared, so without it the black fill in
        // onDraw would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    public final void showLoadingBackground() {
    }

    @Override
    public final BaseLauncherTask getContentView() {
        return null;
    }

    @Override
    public final void onLoadFinished(List list) {
    }

    @Override
    public final void onSizeChanged2(int w, int h) {
    }

    @Override
    public final void onLoadingState(boolean loading) {
    }

    @Override
    public final void onDatabaseReady() {
    }

    @Override
    public final void checkDatabaseState() {
    }

    @Override
    public final void startDbRepair() {
        HorizontalScrollView scrollView = binding.styleSelectScroll;
        // The card width is read before layout too. getItemWidth then falls back to 228 dp.
        int itemWidth = getItemWidth();
        int sidePadding = LauncherUtils.dpToPxInt(180);
        // Gives the start button a minimum width of 180 dp and switches it to wrap_content, so its
        // text can make it wider but never narrower.
        if (binding != null && sidePadding > 0) {
            binding.nextLayout.setMinimumWidth(sidePadding);
            ViewGroup.LayoutParams params = binding.nextLayout.getLayoutParams();
            if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.nextLayout.setLayoutParams(params);
            }
        }
        int scrollWidth = scrollView.getWidth();
        // Before the scroll view is laid out, the page's own width is used. If that is also 0, the
        // fixed 24 dp side padding below is used.
        if (scrollWidth <= 0) {
            scrollWidth = getWidth();
        }
        // Side padding is half the space left beside one card, so the first and last cards can
        // reach the centre. Example: a width of 1080 px and a card of 684 px give (1080 - 684) / 2
        // = 198 px, which is above the 16 dp floor.
        int padding = scrollWidth <= 0 ? LauncherUtils.dpToPxInt(24) :
                Math.max(LauncherUtils.dpToPxInt(16), (scrollWidth - itemWidth) / 2);
        scrollView.setPadding(padding, LauncherUtils.dpToPxInt(12), padding,
                LauncherUtils.dpToPxInt(12));
        // Turning off clipping lets cards scroll into the padding instead of being cut off at it.
        scrollView.setClipToPadding(false);
        // Hides and disables the start button and the bottom hint, each 64 dp below its place with
        // alpha 0. They stay that way until something fades them in.
        if (binding != null) {
            View startButton = binding.nextLayout;
            startButton.setEnabled(false);
            startButton.animate().cancel();
            startButton.setVisibility(INVISIBLE);
            startButton.setAlpha(0f);
            startButton.setTranslationY(LauncherUtils.dpToPxInt(64));
            View nextLayout = binding.styleSelectBottomHint;
            nextLayout.animate().cancel();
            nextLayout.setVisibility(INVISIBLE);
            nextLayout.setAlpha(0f);
            nextLayout.setTranslationY(LauncherUtils.dpToPxInt(64));
        }
        // The last argument becomes each card's tag and chooses its preview: 2 is the sphere, 0
        // the mock dock and 1 the index view.
        FrameLayout holoStyle = createStyleItem(R.string.style_holo_v2,
                R.string.style_holo_desc_v2, 2);
        FrameLayout classicStyle = createStyleItem(R.string.style_classic_v2,
                R.string.style_classic_desc_v2, 0);
        FrameLayout minimalStyle = createStyleItem(R.string.style_minimal_v2,
                R.string.style_minimal_desc_v2, 1);
        // The cards are added in the order holo (tag 2), classic (tag 0), minimal (tag 1).
        // getStyleViewAt counts tagged children in this order, so its index 1 is the classic card.
        binding.styleSelectList.addView(holoStyle, createItemLayoutParams());
        binding.styleSelectList.addView(classicStyle, createItemLayoutParams());
        // The ad slot goes into the separate ad container, not into the card list, so it does not
        // change the order of the cards.
        styleSelectAdSlot = new DnaNativeAdSlot(getContext());
        styleSelectAdSlot.setVisibility(GONE);
        FrameLayout.LayoutParams slotParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        binding.styleSelectAdContainer.addView(styleSelectAdSlot, slotParams);
        binding.styleSelectList.addView(minimalStyle, createItemLayoutParams());
        // Selects the first card, which writes style 2 to preferences if it differs, then marks
        // that card and sets the titles.
        selectStyleView(holoStyle);
        StyleClickListener clickListener = new StyleClickListener(this, 0);
        ViewGroup styleList = binding.styleSelectList;
        ThreadUtils.assertMainThread();
        // Only children tagged with an Integer are cards and get the click listener. Any other
        // child of the list is left alone.
        int itemCount = styleList.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = styleList.getChildAt(i);
            if (child.getTag() instanceof Integer) {
                child.setOnClickListener(clickListener);
            }
        }
        ScrollChangeListener scrollListener = new ScrollChangeListener(2, this);
        // The style list is a HorizontalScrollView, which takes the View form of the listener.
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scrollListener.onScrolled(x, y));
        // The touch listener sees raw scroll-view touches, which lets a gesture be passed on to
        // the onboarding ad through forwardTouchToAd.
        scrollView.setOnTouchListener(new TouchDispatcher(5, this));
        binding.nextLayout.setOnClickListener(new StyleClickListener(this, 1));
        ViewUtils.addPreDrawListener(binding.nextLayout, new StyleSelectCallback(this, 6), false);
        // The first callback is posted so it runs after the scroll view has been laid out and has
        // a real width.
        scrollView.post(new StyleSelectCallback(this, 0));
    }

    @Override
    public final int getItemCount() {
        return -1;
    }

    /**
     * The default duration of -1 makes the animated path size its duration by distance.
     */
    public final void scrollToView(View target, boolean animate) {
        scrollToViewAnimated(target, animate, -1L);
    }

    public final void scrollToViewAnimated(View target, boolean animate, long duration) {
        // Nothing happens before the content is bound, for a null target, or while the view is
        // detached.
        if (binding == null || target == null || !isAttachedToWindow()) {
            return;
        }

        HorizontalScrollView scrollView = binding.styleSelectScroll;
        // The view posts itself again on each frame until both widths are positive. A target that
        // never gets laid out keeps posting.
        if (scrollView.getWidth() <= 0 || target.getWidth() <= 0) {
            // Retry once the scroll view and the target have been laid out.
            scrollView.post(new StyleScrollCallback(this, target, animate, duration));
            return;
        }

        // Card positions are relative to the list, so the list's left offset inside the scroll
        // view (the side padding) is added. Example: padding 198, card left 738 and width 684 give
        // a centre of 1278. With a 1080 px viewport, the target scroll is 1278 - 540 = 738.
        LinearLayout styleList = binding.styleSelectList;
        int base = styleList.getLeft();
        int targetCenter
                = base + target.getLeft() + target.getWidth() / 2;
        int viewportCenter = scrollView.getWidth() / 2;

        int targetScroll = targetCenter - viewportCenter;
        // The furthest scroll is the list's right edge plus the right padding, minus the viewport
        // width, and never below 0. Example: 2358 + 198 - 1080 = 1476.
        int maxScroll = scrollView.getChildCount() == 0 ? 0
                : Math.max(0, scrollView.getChildAt(0).getRight()
                + scrollView.getPaddingRight() - scrollView.getWidth());
        // The target is clamped to the range 0 to maxScroll, so a card near either end scrolls as
        // far as it can and no further.
        targetScroll = Math.max(0, Math.min(targetScroll, maxScroll));

        // A jump cancels any running animation first, so that animation cannot drag the scroll
        // position back afterwards.
        if (!animate) {
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }
            scrollView.scrollTo(targetScroll, 0);
            updateItemScales();
            return;
        }

        // If the view is already at the target, no animator is started. The scales are still
        // refreshed.
        int currentScroll = scrollView.getScrollX();
        if (currentScroll == targetScroll) {
            updateItemScales();
            return;
        }

        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        // Example of the distance rule: moving 342 px with 684 px cards gives 220 + 240 × 0.5 =
        // 340 ms. Any move of a full card width or more gets 460 ms.
        scrollAnimator = ValueAnimator.ofInt(currentScroll, targetScroll);
        // A negative duration means: scale with the distance, between 220 and 460 ms.
        long actualDuration = duration >= 0 ? duration : Math.round(220f + 240f
                * Math.min(1f, Math.abs(targetScroll - currentScroll)
                / (float) Math.max(1, getItemWidth())));
        scrollAnimator.setDuration(actualDuration);
        scrollAnimator.setInterpolator(InterpolatorCache.getCachedInterpolator(
                new IntFloatPair2(9, 0.0f)));
        // The update listener moves the scroll view on each frame. The end listener is given the
        // final position and the scroll view.
        scrollAnimator.addUpdateListener(new ScrollUpdateListener(0, this, scrollView));
        scrollAnimator.addListener(new StyleScrollCallback(this, scrollView, targetScroll, 2));
        scrollAnimator.start();
    }

    /**
     * Each card uses the width from getItemWidth at the time it is created, with 6 dp of margin on
     * each side.
     */
    public final LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = LauncherUtils.dpToPxInt(6);
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Returns the visible, laid-out, tagged card whose centre lies nearest the viewport centre, or
     * null if there is none.
     */
    public final View findCenteredView() {
        if (binding == null) {
            return null;
        }

        HorizontalScrollView scrollView = binding.styleSelectScroll;
        LinearLayout parent = binding.styleSelectList;
        int scrollX = scrollView.getScrollX();
        // The viewport centre is measured in content coordinates (scrollX plus half the width),
        // the same frame as the card centres below.
        int viewportCenter = scrollX + scrollView.getWidth() / 2;

        View closestView = null;
        int minDistance = Integer.MAX_VALUE;
        int base = parent.getLeft();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || child.getWidth() <= 0
                    || !(child.getTag() instanceof Integer)) {
                continue;
            }

            int childCenter = base + child.getLeft()
                    + child.getWidth() / 2;
            int distance = Math.abs(childCenter - viewportCenter);
            // The comparison is strict, so when two cards are equally close the earlier child
            // wins.
            if (distance < minDistance) {
                minDistance = distance;
                closestView = child;
            }
        }

        return closestView;
    }

    /**
     * Index into the tagged cards only, skipping any untagged children. A negative index, or one
     * past the last card, gives null.
     */
    public final View getStyleViewAt(int styleIndex) {
        if (binding == null || styleIndex < 0) {
            return null;
        }

        int resolvedIndex = 0;
        ViewGroup parent = binding.styleSelectList;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!(child.getTag() instanceof Integer)) {
                continue;
            }
            if (resolvedIndex == styleIndex) {
                return child;
            }
            resolvedIndex++;
        }
        return null;
    }

    /**
     * Ends the scripted preview. It stops any queued step and leaves the card at index 1 centred
     * and selected.
     */
    public final void finishSequence() {
        isSequenceRunning = false;
        removeCallbacks(advanceRunnable);
        View holoView = getStyleViewAt(1);
        if (holoView != null) {
            // The jump and the vibration happen only if the selection really changes. Finishing
            // while already on that card just refreshes its state and scale.
            boolean shouldRunHaptics = selectedView != holoView;
            if (shouldRunHaptics) {
                scrollToView(holoView, false);
            }
            selectStyleView(holoView);
            updateItemScales();
            if (shouldRunHaptics) {
                HapticUtils.vibrate(16L, 128);
            }
        }
    }

    /**
     * Returns true when the event was sent to the onboarding view, so the caller can treat it as
     * used. It returns false when the intro is missing or hidden, or when the gesture did not
     * start on its ad.
     */
    public final boolean forwardTouchToAd(MotionEvent event) {
        View ad = null;
        if (binding != null && binding.onBoard.getParent() != null
                && binding.onBoard.getVisibility() == VISIBLE) {
            ad = binding.onBoard;
        }
        if (ad == null) {
            isTouchingAd = false;
            return false;
        }

        // A gesture is forwarded only if it starts inside the visible native ad.
        DnaNativeAdSlot slot = ad.findViewById(R.id.native_ad_container);
        boolean shouldForward = slot != null && slot.hasAd()
                && slot.getVisibility() == VISIBLE
                && slot.getWidth() > 0 && slot.getHeight() > 0
                && slot.getGlobalVisibleRect(adVisibleRect)
                && adVisibleRect.contains(Math.round(event.getRawX()),
                Math.round(event.getRawY()));
        // shouldForward is worked out for every event, but it only counts on ACTION_DOWN. A drag
        // that started on the ad keeps going to the ad even after it leaves the ad's area.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isTouchingAd = shouldForward;
        }
        if (!isTouchingAd) {
            return false;
        }

        // Forwards a copy so the original event stays unchanged for the scroll view. The copy is
        // recycled even if dispatch throws.
        MotionEvent forwardedEvent = MotionEvent.obtain(event);
        // Raw screen coordinates, minus the onboarding view's screen position, give coordinates
        // local to that view, which is what its dispatchTouchEvent expects.
        ad.getLocationOnScreen(screenLocation);
        forwardedEvent.setLocation(
                event.getRawX() - screenLocation[0],
                event.getRawY() - screenLocation[1]);
        try {
            ad.dispatchTouchEvent(forwardedEvent);
        } finally {
            forwardedEvent.recycle();
        }
        // The end of a gesture clears the flag, so the next ACTION_DOWN decides again.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            isTouchingAd = false;
        }
        return true;
    }

    /**
     * Builds one card from the item layout. It returns null, after reporting the id, if the card
     * or preview container is missing.
     */
    public final FrameLayout createStyleItem(int titleRes, int descRes, int styleValue) {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.preset_launcher_style_item, null, false);
        FrameLayout frame = (FrameLayout) root;

        int id = R.id.style_preview_card;
        MaterialCardView card = (MaterialCardView) ThemeUtils2.findViewInChildren(frame, id);
        if (card == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(frame.getResources().getResourceName(id)));
            return null;
        }

        id = R.id.style_preview_container;
        FrameLayout previewContainer = (FrameLayout) ThemeUtils2.findViewInChildren(frame, id);
        if (previewContainer == null) {
            ErrorReporter.report("Missing required view with ID: "
                    .concat(frame.getResources().getResourceName(id)));
            return null;
        }

        // The title and description are joined as "title. desc" and set as the content description
        // on both the card and the frame.
        String title = getContext().getString(titleRes);
        String desc = getContext().getString(descRes);
        String content = title + ". " + desc;
        card.setContentDescription(content);

        View preview = null;
        // Any style value other than 0, 1 or 2 gets no preview, and its container stays empty.
        if (styleValue == 0) {
            preview = new MockDockView(getContext());
        } else if (styleValue == 1) {
            preview = new AppLauncherIndexView(getContext(), 0);
        } else if (styleValue == 2) {
            preview = new SphereLoadingView(getContext());
        }

        if (preview != null) {
            previewContainer.addView(preview, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        frame.setContentDescription(content);
        // This boxed Integer tag is the marker every other method uses to tell cards apart from
        // other children.
        frame.setTag(styleValue);
        return frame;
    }

    /**
     * Runs only while bound and attached. A second call after detach does nothing.
     */
    public final void applyStyleAndFinish() {
        if (binding == null || !isAttachedToWindow()) {
            return;
        }

        AdManager cache = DefaultHolder.DEFAULT;
        cache.preloadCategory(getContext(), AdCategory.FIRST_INSTALL_LOADING);
        // The style-select ad is released and the onboarding ads are cleared before the finish
        // action starts.
        hideStyleSelectAd();
        cache.clearOnboardingAds();
        LauncherPreferences preferences = ((ServiceRegistry) AppContainer.instance)
                .get(LauncherPreferences.class);
        // A stored style of -1 is replaced with 0, so the log events and the background action get
        // the value 0.
        if (preferences.getLauncherStyle() == -1) {
            preferences.launcherStyleSetting.setValue(0);
        }
        BackupUtils.logEvent("dna_onboarding",
                BackupUtils.createLogParam("complete", "action"),
                BackupUtils.createLogParam(BackupUtils.styleName(preferences.getLauncherStyle()),
                        "launcher_style"));
        BackupUtils.logLauncherMode(preferences.getLauncherStyle(),
                "first_install_complete", "apply");
        // The style is read once more after the possible default, so the action gets the same
        // value that was logged.
        Context appContext = getContext();
        int launcherStyle = preferences.getLauncherStyle();
        StyleSelectCallback finishAction = new StyleSelectCallback(this, 3);
        Context applicationContext = appContext.getApplicationContext();
        // The application context is used when it is available, with the view's own context as a
        // fallback if it is null.
        Context actionContext = applicationContext != null ?
                applicationContext : appContext;
        ThreadUtils.executeCached(new ActionRunnable2(actionContext,
                launcherStyle, finishAction));
    }

    /**
     * Tries to fill the style-select slot. It is skipped unless a show is pending and the slot and
     * binding exist.
     */
    public final void showStyleSelectAd() {
        if (!isStyleSelectPending || binding == null || !isAttachedToWindow()
                || styleSelectAdSlot == null) {
            return;
        }
        AdManager cache = DefaultHolder.DEFAULT;
        // Once the manager marks the onboarding prompt as used, the slot is hidden for good and
        // the pending flag is cleared.
        if (cache.onboardingPromptConsumed) {
            hideStyleSelectAd();
            return;
        }

        boolean assigned = styleSelectAdSlot.showNativeAd(
                AdPlacement.NATIVE_ONBOARDING_PROMPT, AdCategory.FIRST_INSTALL_STYLE_SELECT,
                R.layout.native_ad_style_select_compact);
        // If no ad was assigned, the subtitle shows again, but isStyleSelectPending stays true, so
        // the next page-shown or page-resumed message tries again.
        if (!assigned) {
            setStyleSelectMessageAdVisible(false);
            styleSelectAdSlot.setVisibility(GONE);
            return;
        }

        // After a successful show, the pending flag and the listener are cleared, so later
        // messages do not try again.
        isStyleSelectPending = false;
        if (isAdListenerAttached) {
            isAdListenerAttached = false;
            cache.removeListener(
                    AdPlacement.NATIVE_ONBOARDING_PROMPT, java.util.Collections.emptyList(), adDismissHandler);
        }
        setStyleSelectMessageAdVisible(true);
        styleSelectAdSlot.setVisibility(VISIBLE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // PageLetter(1) is posted on attach and PageLetter(0) on detach, each after the superclass
        // call.
        HomeContainerView.postLetter(new PageLetter(1));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (binding != null) {
            // Stops queued steps, resets the script to step 0 and cancels the scroll animation, so
            // nothing fires on a detached view. Both ad areas are then released.
            removeCallbacks(delayedStepRunnable);
            removeCallbacks(advanceRunnable);
            isSequenceRunning = false;
            sequenceStep = 0;
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }
            binding.onBoard.hideAd();
            hideStyleSelectAd();
        }
        super.onDetachedFromWindow();
        HomeContainerView.postLetter(new PageLetter(0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after super.onDraw, so the black fill covers anything this view drew itself.
        // Children are drawn afterwards, on top.
        canvas.drawColor(Color.BLACK);
    }

    /**
     * Card width comes from the scroll view's width, then the page's width, then a fixed 228 dp if
     * neither is laid out.
     */
    public final int getItemWidth() {
        int containerWidth = binding != null ?
                binding.styleSelectScroll.getWidth() : 0;
        if (containerWidth <= 0) {
            containerWidth = getWidth();
        }
        if (containerWidth <= 0) {
            return LauncherUtils.dpToPxInt(228);
        }

        // The width aims for a 62 dp gap on each side, is capped at 228 dp, and is raised to at
        // least 204 dp. Example at 3 px per dp: for 900 px, 900 - 372 = 528, which is raised to
        // 612 px.
        int width = Math.min(LauncherUtils.dpToPxInt(228),
                containerWidth - LauncherUtils.dpToPxInt(62) * 2);
        width = Math.max(LauncherUtils.dpToPxInt(204), width);
        // The last clamp keeps the result at most 320 dp and at most max(180 dp, width - 72 dp).
        // At 900 px this is min(612, 684) = 612. At 1080 px the 228 dp cap gives 684.
        return Math.min(Math.min(LauncherUtils.dpToPxInt(320), width),
                Math.max(LauncherUtils.dpToPxInt(180),
                        containerWidth - LauncherUtils.dpToPxInt(72)));
    }

    // Scripted preview: jumps to item 0, then animates to item 1, item 2 and back to item 1.
    public final void runNextStep() {
        // Each step posts advanceRunnable to call this again, so the flag and attach checks stop
        // the chain once the sequence ends or the view detaches.
        if (!isSequenceRunning || binding == null || !isAttachedToWindow()) {
            return;
        }

        // Step 0 needs real widths. Until both the scroll view and the first card are laid out, it
        // checks again every 16 ms. Once ready, it jumps without animation and moves straight on
        // to step 1.
        if (sequenceStep == 0) {
            View anchorView = getStyleViewAt(0);
            if (anchorView == null) {
                finishSequence();
                return;
            }
            HorizontalScrollView scrollView = binding != null ?
                    binding.styleSelectScroll : null;
            if (scrollView != null && scrollView.getWidth() > 0
                    && anchorView.getWidth() > 0) {
                scrollToView(anchorView, false);
                selectStyleView(anchorView);
                updateItemScales();
                sequenceStep = 1;
                runNextStep();
                return;
            }
            removeCallbacks(advanceRunnable);
            postDelayed(advanceRunnable, 16L);
            return;
        }

        // Step 1 always vibrates, even if that card was already selected. Steps 2 and 3 vibrate
        // only when the selection changes.
        if (sequenceStep == 1) {
            View holoView = getStyleViewAt(1);
            if (holoView == null) {
                finishSequence();
                return;
            }
            // selectStyleView writes the preference at once while the 500 ms scroll is still
            // running, so the stored style follows the script, not the final position.
            scrollToViewAnimated(holoView, true, 500L);
            selectStyleView(holoView);
            updateItemScales();
            HapticUtils.vibrate(16L, 128);
            sequenceStep = 2;
            removeCallbacks(advanceRunnable);
            // The 1000 ms wait leaves 500 ms after the 500 ms scroll before the next step. Step 3
            // waits only 500 ms before finishing.
            postDelayed(advanceRunnable, 1000L);
            return;
        }

        // Step 2 moves to the third tagged card, which is minimal (tag 1) in the order
        // startDbRepair adds them.
        if (sequenceStep == 2) {
            View classicView = getStyleViewAt(2);
            if (classicView == null) {
                finishSequence();
                return;
            }
            boolean shouldRunHaptics = selectedView != classicView;
            scrollToViewAnimated(classicView, true, 500L);
            selectStyleView(classicView);
            updateItemScales();
            if (shouldRunHaptics) {
                HapticUtils.vibrate(16L, 128);
            }
            sequenceStep = 3;
            removeCallbacks(advanceRunnable);
            postDelayed(advanceRunnable, 1000L);
            return;
        }

        if (sequenceStep == 3) {
            View holoView = getStyleViewAt(1);
            if (holoView == null) {
                finishSequence();
                return;
            }
            boolean shouldRunHaptics = selectedView != holoView;
            scrollToViewAnimated(holoView, true, 500L);
            selectStyleView(holoView);
            updateItemScales();
            if (shouldRunHaptics) {
                HapticUtils.vibrate(16L, 128);
            }
            sequenceStep = 4;
            removeCallbacks(advanceRunnable);
            postDelayed(advanceRunnable, 500L);
            return;
        }

        // Step 4, or any other value, ends the sequence.
        finishSequence();
    }

    /**
     * Ignores views without an Integer tag, so only cards can become selected.
     */
    public final void selectStyleView(View view) {
        if (binding == null || view == null) {
            return;
        }

        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }

        Integer styleValue = (Integer) tag;
        LauncherPreferences preferences = ((ServiceRegistry) AppContainer.instance)
                .get(LauncherPreferences.class);
        // Selecting the same card when the stored style already matches refreshes the visuals
        // without writing the preference again.
        if (selectedView == view && preferences.getLauncherStyle() == styleValue.intValue()) {
            updateSelectionState();
            updateTitles(styleValue);
            return;
        }

        selectedView = view;
        // The preference is written only when it differs from the card's tag, which avoids extra
        // writes while scrolling over the same card.
        if (preferences.getLauncherStyle() != styleValue.intValue()) {
            preferences.launcherStyleSetting.setValue(styleValue);
        }
        updateSelectionState();
        updateTitles(styleValue);
    }

    /**
     * Clears the pending flag and removes the listener even when binding is null, so an unbound
     * view never retries the ad.
     */
    public final void hideStyleSelectAd() {
        isStyleSelectPending = false;
        if (isAdListenerAttached) {
            isAdListenerAttached = false;
            DefaultHolder.DEFAULT.removeListener(
                    AdPlacement.NATIVE_ONBOARDING_PROMPT, java.util.Collections.emptyList(), adDismissHandler);
        }
        if (binding == null) {
            return;
        }
        if (styleSelectAdSlot != null) {
            styleSelectAdSlot.releaseAd();
            styleSelectAdSlot.setVisibility(GONE);
        }
        setStyleSelectMessageAdVisible(false);
    }

    public final void updateItemScales() {
        if (binding == null) {
            return;
        }

        HorizontalScrollView scrollView = binding.styleSelectScroll;
        LinearLayout parent = binding.styleSelectList;
        // Before layout there is no viewport centre to measure from, so the scales stay as they
        // are.
        if (scrollView.getWidth() <= 0) {
            return;
        }

        int scrollX = scrollView.getScrollX();
        int viewportCenter = scrollX + scrollView.getWidth() / 2;
        // Distance is measured in card widths, with at least 1 to avoid dividing by zero before
        // the cards have a width.
        int maxDistance = Math.max(1, getItemWidth());
        int base = parent.getLeft();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != VISIBLE || child.getWidth() <= 0
                    || !(child.getTag() instanceof Integer)) {
                continue;
            }

            int childCenter = base + child.getLeft()
                    + child.getWidth() / 2;
            // Full size at the viewport center, shrinking to 0.88 one item width away.
            float distance = 1f - Math.max(0f,
                    Math.min(1f, 1f - Math.min(1f,
                            Math.abs(childCenter - viewportCenter) / (float) maxDistance)));
            // The cube makes cards shrink slowly near the centre and faster further away. Half a
            // width off gives 0.88 + 0.875 × 0.12 = 0.985.
            float scale = 0.88f + (1f - distance * distance * distance) * 0.120000005f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Tag 2 shows the holo text and tag 1 the minimal text. Tag 0 and any other value show the
     * classic text.
     */
    public final void updateTitles(int styleValue) {
        if (binding == null) {
            return;
        }

        int titleRes = R.string.style_classic_v2;
        int descRes = R.string.style_classic_desc_v2;
        if (styleValue == 2) {
            titleRes = R.string.style_holo_v2;
            descRes = R.string.style_holo_desc_v2;
        } else if (styleValue == 1) {
            titleRes = R.string.style_minimal_v2;
            descRes = R.string.style_minimal_desc_v2;
        }

        binding.styleSelectTitle.setText(titleRes);
        binding.styleSelectDescription.setText(descRes);
    }

    /**
     * Marks only the card that is identical to selectedView as selected. Its preview runs while
     * every other card's preview is stopped, so only one preview draws frames.
     */
    public final void updateSelectionState() {
        if (binding == null) {
            return;
        }

        ViewGroup parent = binding.styleSelectList;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!(child.getTag() instanceof Integer)) {
                continue;
            }

            boolean selected = child == selectedView;
            child.setSelected(selected);

            // Cards whose container is missing or empty, such as those built with an unknown style
            // value, only get the selected state.
            FrameLayout previewContainer = child.findViewById(R.id.style_preview_container);
            if (previewContainer == null || previewContainer.getChildCount() == 0) {
                continue;
            }

            // Only the selected item's preview keeps animating.
            View preview = previewContainer.getChildAt(0);
            // The dock preview stops by clearing its flag and cancelling its animator.
            if (preview instanceof MockDockView) {
                if (selected) {
                    ((MockDockView) preview).startAnimation();
                } else {
                    MockDockView dock = (MockDockView) preview;
                    dock.animating = false;
                    dock.animator.cancel();
                }
                continue;
            }

            // The index view is driven by the Choreographer. Stopping it removes it as a frame
            // callback, and syncFrameLoop starts it again.
            if (preview instanceof AppLauncherIndexView) {
                AppLauncherIndexView index = (AppLauncherIndexView) preview;
                if (selected) {
                    index.enabled = true;
                    index.syncFrameLoop();
                } else {
                    index.enabled = false;
                    index.animating = false;
                    index.choreographer.removeFrameCallback(index);
                }
                continue;
            }

            // The sphere stops by removing its posted frameTicker. updateAnimation resumes it once
            // enabled is true.
            if (preview instanceof SphereLoadingView) {
                SphereLoadingView sphere = (SphereLoadingView) preview;
                if (selected) {
                    sphere.enabled = true;
                    sphere.updateAnimation();
                } else {
                    sphere.enabled = false;
                    sphere.animating = false;
                    sphere.removeCallbacks(sphere.frameTicker);
                }
            }
        }
    }
}

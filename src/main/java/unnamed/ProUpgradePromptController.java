/*
 * Builds a full-screen prompt with a native ad at the top, a free section with a continue button
 * and a pro section with an unlock button, and places it in the container given to
 * bindTouchHelper. Shared state comes from ThemeUtils2.sharedCache. Its primary holds the
 * ProUpgradePrompt flags and its secondary holds the current prompt view. Any earlier view there
 * is released before a new one replaces it. When there is no shared holder, the host is not a
 * DnaLauncher or the ad cannot be shown, it posts PromptCallback code 2 on the container instead.
 * Touches that start on the container are forwarded to it, onResume updates the flags once, and
 * the first of onPause or onDestroy releases the view and resets the flags.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.WeakHashMap;

public final class ProUpgradePromptController extends ComponentBase2 implements TouchListener {

    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated for each touch event.
     */
    public final int[] touchLocation = new int[2];

    /**
     * Stays null when no prompt could be built; onResume acts only when it is set.
     */
    public ProUpgradePromptView promptView;
    /**
     * The view passed to bindTouchHelper; it hosts the prompt and receives the forwarded touches.
     */
    public ContextTask container;
    /**
     * Read once in bindTouchHelper; while it is null, onResume, onPause and onDestroy do nothing.
     */
    public MultiTypeHolder adHolder;
    /**
     * Set at ACTION_DOWN when the finger lands inside the container, then kept for the whole
     * gesture until ACTION_UP or ACTION_CANCEL.
     */
    public ContextTask hoveredView;
    /**
     * isExpanded and isDismissible both derive from this flag, so they always return opposite
     * values.
     */
    public boolean hidden;
    public boolean impressionLogged;
    /**
     * Shared guard between onPause and onDestroy, so the release and flag reset run at most once.
     */
    public boolean detached;

    public ProUpgradePromptController(WindowHost windowHost, int position) {
        super(windowHost, position);
    }

    @Override
    public final void bindTouchHelper(int index, ContextTask contextTask) {
        // Stored before any early return, so the fallback post and touch forwarding always have a
        // target.
        container = contextTask;
        contextTask.setClickable(true);
        contextTask.setFocusable(true);
        contextTask.setBackgroundColor(Color.TRANSPARENT);
        // Without a shared holder there is no state to update and nowhere to cache a view, so it
        // falls back to code 2 and builds nothing.
        adHolder = ThemeUtils2.sharedCache;
        if (adHolder == null) {
            if (container != null) {
                container.post(new PromptCallback(this, 2));
            }
            return;
        }
        WindowHost windowHost = (WindowHost) this.contextHolder;
        // Code 0 becomes the view's callback and code 1 goes into its click handler; the view
        // decides when each fires.
        PromptCallback onReady = new PromptCallback(this, 0);
        PromptCallback onRejected = new PromptCallback(this, 1);
        ProUpgradePromptView adView = null;
        // Only a DnaLauncher host gets a prompt; for any other host adView stays null and the code
        // 2 fallback at the end runs.
        if (windowHost instanceof DnaLauncher) {
            DnaLauncher activity = (DnaLauncher) windowHost;
            MultiTypeHolder holder = this.adHolder;
            ProUpgradePromptView existingAd = (ProUpgradePromptView) holder.secondary;
            // The cached view is unlinked before it is released, so the holder never keeps a view
            // that has been released.
            if (existingAd != null) {
                holder.secondary = null;
                existingAd.release();
            }
            ProUpgradePromptView view = new ProUpgradePromptView(activity);
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // dark teal gradient from top-left to bottom-right
            int[] colors = new int[]{
                0xFF002923,
                0xFF004C43,
                0xFF001B18
            };
            view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors));
            view.setClickable(true);
            view.setFocusable(true);
            // The rejection callback is wrapped together with the shared holder under code 29 and
            // becomes the view's click handler.
            DispatchRunnable dispatchRunnable = new DispatchRunnable(29, holder, onRejected);

            view.callback = onReady;
            view.clickHandler = dispatchRunnable;
            DnaNativeAdSlot adSlot = new DnaNativeAdSlot(view.getContext());
            view.adSlot = adSlot;
            // The rest of the layout is built only when the ad slot reports that the native ad was
            // shown; otherwise the fresh view is released and nothing is attached.
            boolean success = adSlot.showNativeAd(
                    AdPlacement.NATIVE_PRO_UPGRADE_PROMPT,
                    AdCategory.PRO_UPGRADE_PROMPT,
                    R.layout.native_ad_pro_upgrade_prompt);
            if (success) {
                view.adView = adSlot;
                // Clears the view so the scroll view added next is its only direct child.
                view.removeAllViews();

                view.scrollView = new NestedScrollView(view.getContext());
                // fillViewport off lets the content keep its natural height instead of stretching
                // to the screen, and overscroll is disabled.
                view.scrollView.setFillViewport(false);
                view.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                view.scrollView.setClipToPadding(false);
                view.addView(view.scrollView, new FrameLayout.LayoutParams(-1, -1));

                view.contentLayout = new LinearLayout(view.getContext());
                view.contentLayout.setOrientation(LinearLayout.VERTICAL);
                view.contentLayout.setClipToPadding(false);
                view.contentLayout.setPadding(view.dp(22.0f), view.dp(30.0f), view.dp(22.0f), view.dp(4.0f));
                // The content wraps its height (-2) inside the scroll view, so it scrolls only
                // when it is taller than the screen.
                view.scrollView.addView(view.contentLayout, new FrameLayout.LayoutParams(-1, -2));

                // ad creative at very top
                if (view.adView != null) {
                    view.contentLayout.addView(view.adView, new LinearLayout.LayoutParams(-1, -2));
                }

                // title
                view.headerLayout = new LinearLayout(view.getContext());
                view.headerLayout.setOrientation(LinearLayout.VERTICAL);
                TextView titleTextView = view.createText(view.getString(R.string.pro_upgrade_prompt_title), 18.0f, -1, true);
                titleTextView.setLineSpacing(view.dp(2.0f), 1.0f);
                view.headerLayout.addView(titleTextView, new LinearLayout.LayoutParams(-1, -2));
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
                headerParams.topMargin = view.dp(26.0f);
                view.contentLayout.addView(view.headerLayout, headerParams);

                // basic section
                view.basicSection = view.createSection();
                view.basicSection.addView(view.createText(view.getString(R.string.pro_upgrade_prompt_basic_title), 18.0f, -1, true));
                TextView basicSectionDesc = view.createText(view.getString(R.string.pro_upgrade_prompt_basic_desc), 13.5f, -654311425, false);
                basicSectionDesc.setLineSpacing(view.dp(2.0f), 1.0f);
                LinearLayout.LayoutParams basicDescParams = new LinearLayout.LayoutParams(-1, -2);
                basicDescParams.topMargin = view.dp(7.0f);
                view.basicSection.addView(basicSectionDesc, basicDescParams);
                LinearLayout.LayoutParams basicIconsParams;
                LinearLayout basicIconsRow = new LinearLayout(view.getContext());
                basicIconsRow.setOrientation(LinearLayout.HORIZONTAL);
                basicIconsRow.setGravity(Gravity.CENTER);
                basicIconsRow.setBaselineAligned(false);
                // The same eight icons as the pro row, but only the first three get true here, so
                // the two rows differ only in that flag.
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_paint, true);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_lock, true);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_shapes, true);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_wi_cloud, false);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_app_lock, false);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_animation, false);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_app_drawer_create_folder, false);
                view.addFeatureIcon(basicIconsRow, R.drawable.ic_stack, false);
                basicIconsParams = new LinearLayout.LayoutParams(-1, -2);
                basicIconsParams.topMargin = view.dp(12.5f);
                view.basicSection.addView(basicIconsRow, basicIconsParams);

                TextView continueBtn = view.createText(view.getString(R.string.pro_upgrade_prompt_continue_free), 13.5f, -1, true);
                continueBtn.setClickable(true);
                continueBtn.setFocusable(true);
                continueBtn.setGravity(Gravity.CENTER);
                continueBtn.setAllCaps(true);
                continueBtn.setBackground(ProUpgradePromptView.createRoundBackground(
                        Color.TRANSPARENT, view.dp(18.0f), -1, view.dp(1.0f)));
                // The continue button dispatches code 12 to the view; the unlock button below
                // instead uses code 23 and also receives the activity.
                continueBtn.setOnClickListener(new ClickDispatcher2(12, view));
                LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(-1, view.dp(44.0f));
                continueParams.topMargin = view.dp(16.0f);
                view.basicSection.addView(continueBtn, continueParams);
                LinearLayout.LayoutParams basicSectionParams = new LinearLayout.LayoutParams(-1, -2);
                basicSectionParams.topMargin = view.dp(16.0f);
                view.contentLayout.addView(view.basicSection, basicSectionParams);

                // pro section
                view.proSection = view.createSection();
                view.proSection.addView(view.createText(view.getString(R.string.setting_upgrade_soft), 18.0f, -1, true));
                TextView proSectionDesc = view.createText(view.getString(R.string.pro_upgrade_prompt_pro_desc), 13.5f, -520093697, false);
                proSectionDesc.setLineSpacing(view.dp(2.0f), 1.0f);
                LinearLayout.LayoutParams proDescParams = new LinearLayout.LayoutParams(-1, -2);
                proDescParams.topMargin = view.dp(7.0f);
                view.proSection.addView(proSectionDesc, proDescParams);
                LinearLayout.LayoutParams proIconsParams;
                LinearLayout proIconsRow = new LinearLayout(view.getContext());
                proIconsRow.setOrientation(LinearLayout.HORIZONTAL);
                proIconsRow.setGravity(Gravity.CENTER);
                proIconsRow.setBaselineAligned(false);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_paint, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_lock, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_shapes, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_wi_cloud, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_app_lock, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_animation, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_app_drawer_create_folder, true);
                view.addFeatureIcon(proIconsRow, R.drawable.ic_stack, true);
                proIconsParams = new LinearLayout.LayoutParams(-1, -2);
                proIconsParams.topMargin = view.dp(14.5f);
                view.proSection.addView(proIconsRow, proIconsParams);

                LinearLayout unlockProBtn = new LinearLayout(view.getContext());
                unlockProBtn.setOrientation(LinearLayout.VERTICAL);
                unlockProBtn.setGravity(Gravity.CENTER);
                unlockProBtn.setBackground(ProUpgradePromptView.createRoundBackground(-15751268, view.dp(18.0f), 0, 0));
                unlockProBtn.setClickable(true);

                unlockProBtn.setOnClickListener(new ClickActionListener(23, view, activity));
                TextView unlockProLabel = view.createText(view.getString(R.string.pro_upgrade_prompt_unlock_pro), 16.0f, -16771306, true);
                unlockProLabel.setGravity(Gravity.CENTER);
                unlockProBtn.addView(unlockProLabel, new LinearLayout.LayoutParams(-1, -2));
                LinearLayout.LayoutParams unlockProParams = new LinearLayout.LayoutParams(-1, view.dp(44.0f));
                unlockProParams.topMargin = view.dp(18.0f);
                view.proSection.addView(unlockProBtn, unlockProParams);
                LinearLayout.LayoutParams proSectionParams = new LinearLayout.LayoutParams(-1, -2);
                proSectionParams.topMargin = view.dp(12.5f);
                view.contentLayout.addView(view.proSection, proSectionParams);

                TaggedDelegate delegate = new TaggedDelegate(22, view);
                // The insets listener runs under code 22, and requestApplyInsets asks for a new
                // dispatch so the listener sees the current insets at once, not only after the
                // next change.
                ViewCompat.setOnApplyWindowInsetsListener(view, delegate);
                ViewCompat.requestApplyInsets(view);
                // Posted, so the runnable runs after this bind call returns rather than during
                // construction.
                view.post(new PromptRunnable(view, 0));
                // Caching the view lets the next bind, onPause or onDestroy release it.
                holder.secondary = view;
                adView = view;
            } else {
                view.release();
            }
        }
        ProUpgradePromptView promptView = adView;
        this.promptView = promptView;
        if (promptView != null) {
            // Both dimensions are MATCH_PARENT, so the prompt fills the container.
            container.addView(promptView, new ViewGroup.LayoutParams(-1, -1));
        } else {
            if (container != null) {
                container.post(new PromptCallback(this, 2));
            }
        }

    }

    @Override
    public final int getContentType() {
        return 10003;
    }

    @Override
    public final long getDurationMillis() {
        return 0L;
    }

    @Override
    public final boolean isExpanded() {
        return !hidden;
    }

    @Override
    public final boolean isDismissible() {
        return hidden;
    }

    /**
     * Same teardown as onDestroy. It releases the cached prompt and resets promptShown and
     * suppressed to false.
     */
    @Override
    public final void onPause() {
        // With no holder, for example after the early return in bindTouchHelper, nothing happens
        // and detached stays false. holder.primary must hold a ProUpgradePrompt, because the cast
        // and the field writes depend on it.
        if (!detached && adHolder != null) {
            detached = true;
            MultiTypeHolder holder = adHolder;
            ProUpgradePromptView existingAd = (ProUpgradePromptView) holder.secondary;
            if (existingAd != null) {
                holder.secondary = null;
                existingAd.release();
            }
            ProUpgradePrompt state = (ProUpgradePrompt) holder.primary;
            state.promptShown = false;
            state.suppressed = false;
        }
    }

    @Override
    public final boolean acceptsTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int[] location = touchLocation;
        // A new gesture starts here, so the target is chosen again from scratch on every
        // ACTION_DOWN.
        if (action == MotionEvent.ACTION_DOWN) {
            ContextTask target = null;
            ContextTask widget = container;
            boolean visible = widget != null
                    && widget.isAttachedToWindow()
                    && widget.isShown()
                    && widget.getWidth() > 0
                    && widget.getHeight() > 0;
            if (visible) {
                widget.getLocationOnScreen(location);
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Hit test in screen coordinates, with left and top inclusive and right and bottom
                // exclusive. For a 300x400 container at (100, 200), a raw point (100, 200) hits
                // and (400, 250) misses.
                if (rawX >= location[0] && rawY >= location[1]
                        && rawX < location[0] + widget.getWidth()
                        && rawY < location[1] + widget.getHeight()) {
                    target = container;
                }
            }
            // A miss stores null, so later moves of this gesture are not forwarded even if they
            // enter the container.
            hoveredView = target;
        }
        ContextTask target = hoveredView;
        if (target != null) {
            target.getLocationOnScreen(location);
            // The copy is shifted so its local coordinates become relative to the target. For rawX
            // 150, target left 100 and event x 20, the offset is 30 and the new x is 50, which
            // equals 150 - 100.
            MotionEvent translated = MotionEvent.obtain(event);
            translated.offsetLocation(
                    event.getRawX() - location[0] - event.getX(),
                    event.getRawY() - location[1] - event.getY());
            try {
                target.dispatchTouchEvent(translated);
            } finally {
                // Recycled in finally, so the copied event goes back to the pool even if dispatch
                // throws.
                translated.recycle();
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                hoveredView = null;
            }
        }
        // Every event is reported as accepted, including those with no target.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Same once-only teardown as onPause, sharing the detached flag, so whichever of the two
        // runs first does the work.
        if (!detached && adHolder != null) {
            detached = true;
            MultiTypeHolder holder = adHolder;
            ProUpgradePromptView existingAd = (ProUpgradePromptView) holder.secondary;
            if (existingAd != null) {
                holder.secondary = null;
                existingAd.release();
            }
            ProUpgradePrompt state = (ProUpgradePrompt) holder.primary;
            state.promptShown = false;
            state.suppressed = false;
        }
    }

    @Override
    public final void onResume() {
        // Runs once per controller, and only when a prompt view was built. It marks the state
        // suppressed and clears promptShown and preloadRequested.
        if (!impressionLogged && promptView != null && adHolder != null) {
            // The flag is set before the state is touched, so later resumes leave the state alone.
            impressionLogged = true;
            MultiTypeHolder holder = adHolder;
            ProUpgradePrompt state = (ProUpgradePrompt) holder.primary;
            state.promptShown = false;
            state.suppressed = true;
            state.preloadRequested = false;
        }
    }
}

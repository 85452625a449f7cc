/*
 * Drives a settings screen's collapsing title: as the content scrolls, the large title shrinks,
 * slides up and moves toward the compact row, while the header, scrim and status bar take the
 * background theme. showHeader finds the scrolling view with findScrollContainer, wraps it in a
 * PreviewView bridge held in holder, and turns its scroll into progress through updateState,
 * applyScrollOffset and applyProgress; hideHeader switches to the static compact row.
 * holder.quality is a generation counter that every detach increments, so tokens captured earlier
 * fail isCurrent. Progress is also kept in the static AppUtils5.scale shared by all controllers,
 * and AppUtils5.lastWidth records which instance last applied it. After destroy, setGlobalProgress
 * is ignored and applyProgress no longer claims that marker.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

import java.util.Objects;

public final class CollapsingHeaderController {
    public final BaseActivity2 context;
    public final HeaderViews views;
    public final ViewGroup container;
    public final View scrim;
    public final ViewProvider source;
    public final StatusBarStyler statusBarStyler;

    /**
     * Set by setMode: 1 while the collapsing header is shown, 2 while hidden, 0 after destroy; 3
     * makes refresh only pin the fixed top.
     */
    public int mode;

    /**
     * Source count seen by the last setMode; together with mode and lastTarget it decides whether
     * setMode detaches, and isCurrent requires it to still match.
     */
    public Integer lastState;

    /**
     * Content view recorded by setMode; attach and updateFixedTop prefer it over a fresh
     * findTargetView lookup.
     */
    public View lastTarget;

    /**
     * When set, the next updateState snaps the scroll to the shared progress instead of reading
     * progress from the scroll; attach sets it and updateState consumes it.
     */
    public boolean hasOverflow;

    /**
     * Last clamped value given to applyProgress, reapplied by refreshProBadge after it changes the
     * title bar margins.
     */
    public float progress;

    /**
     * True when the bridged page is shorter than the 64dp collapse distance; the overlay then
     * takes the opaque background color.
     */
    public boolean reduced;

    /**
     * Set by destroy; afterwards setGlobalProgress does nothing and applyProgress stops writing
     * this instance into AppUtils5.lastWidth.
     */
    public boolean disposed;
    /**
     * Written to AppUtils5.lastWidth as the marker of the instance that last applied progress.
     */
    public final int instanceId;

    /**
     * target holds the current PreviewView bridge and quality is its generation token; each detach
     * increments quality so tokens captured earlier stop matching in isCurrent.
     */
    public final DialogBuilderHolder holder = new DialogBuilderHolder(19);

    /**
     * True only while applyScrollOffset calls setScroll, and reset in a finally block even if that
     * call throws.
     */
    public boolean applyingScale;

    /**
     * Deferred task created by attach when the bridge is not yet ready; detach cancels and clears
     * it, updateState cancels it when the content is too short.
     */
    public StoreResult pendingTimer;

    public CollapsingHeaderController(
            BaseActivity2 context,
            HeaderViews views,
            ViewGroup container,
            View scrim,
            ViewProvider source,
            StatusBarStyler statusBarStyler) {
        // Pre-incrementing the shared counter gives each new controller a distinct id.
        this.instanceId = ++AppUtils5.instanceCounter;
        this.context = context;
        this.views = views;
        this.container = container;
        this.scrim = scrim;
        this.source = source;
        this.statusBarStyler = statusBarStyler;
    }

    /**
     * Switches to the collapsing layout: setMode(1) drops the old bridge only if mode, source
     * count or target changed, the container is pinned to the parent top so content runs under the
     * transparent header, and the title bar overlays the hidden compact row.
     */
    public void showHeader(boolean animate) {
        setMode(1);
        updateLayoutAnchors(true);
        applyTheme(true);

        ImageView icon = views.moreButton;
        LinearLayout collapsedRow = views.collapsedRow;
        View overlay = views.overlay;
        ConstraintLayout titleBar = views.titleBar;

        collapsedRow.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);

        // When animating, both pro badges are hidden and the title's end margin reserves room for
        // the more button, using the icon dimension when its layout width is not a positive pixel
        // size, such as wrap_content (-2).
        if (animate) {
            TextView proBadge = views.upgradeButton;
            TextView subtitleText = views.proLabel;

            proBadge.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);

            AppCompatActivity activity = this.context;
            int titleMargin = activity.getResources()
                    .getDimensionPixelSize(R.dimen.settings_main_title_horizontal_margin);

            int iconWidth = 0;
            if (icon.getVisibility() == View.VISIBLE) {
                iconWidth = icon.getLayoutParams().width;
                if (iconWidth <= 0) {
                    iconWidth = activity.getResources().getDimensionPixelSize(R.dimen.primary_item_icon_height);
                }
            }

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
            lp.setMarginEnd(titleMargin + iconWidth);
            titleBar.setLayoutParams(lp);

            FontAwareTextView labelText = views.collapsedTitle;
            titleBar.setContentDescription(labelText.getText());
        }

        // Restores the progress shared through AppUtils5.scale before attaching, so the title
        // starts where the last controller left it; attach then binds a bridge and posts its first
        // state update.
        applyProgress(AppUtils5.scale);
        attach();
    }

    /**
     * Switches to the static layout: the container hangs below the title block, the header is
     * opaque, and only the compact row stays visible with the dim view faded out.
     */
    public void hideHeader() {
        setMode(2);
        updateLayoutAnchors(false);
        applyTheme(false);

        LinearLayout collapsedRow = views.collapsedRow;
        View overlay = views.overlay;
        ConstraintLayout titleBar = views.titleBar;
        TextView proBadge = views.upgradeButton;
        TextView subtitleText = views.proLabel;
        View dimView = views.dimView;

        collapsedRow.setVisibility(View.VISIBLE);
        overlay.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        proBadge.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        dimView.setAlpha(0f);

        // Clears AppUtils5.lastWidth only if this instance was the last to apply progress, so
        // hiding one controller does not erase another's marker.
        int flag = this.instanceId;
        if (AppUtils5.lastWidth != flag) {
            return;
        }
        AppUtils5.lastWidth = 0;
    }

    /**
     * Pauses and disposes the bridge, then clears mode, lastState and lastTarget so a later
     * setMode(1) or setMode(2) counts as a change and records afresh.
     */
    public void destroy() {
        this.disposed = true;
        PreviewView preview = (PreviewView) this.holder.target;
        if (preview != null) {
            preview.onPause();
        }
        detach(false);

        this.mode = 0;
        this.lastState = null;
        this.lastTarget = null;

        int owner = this.instanceId;
        if (AppUtils5.lastWidth != owner) {
            return;
        }
        AppUtils5.lastWidth = 0;
    }

    /**
     * In mode 3 only the fixed top is updated. Otherwise the page size is refreshed, a missing
     * bridge is attached while shown, and a state update tagged with the current generation and
     * bridge is posted to the title block to run on a later pass of the UI loop.
     */
    public void refresh() {
        if (this.mode == 3) {
            updateFixedTop();
            return;
        }

        updatePadding();

        PreviewView bridge = (PreviewView) this.holder.target;
        if (bridge == null && this.mode == 1) {
            attach();
            bridge = (PreviewView) this.holder.target;
        }
        if (bridge == null) {
            return;
        }

        int token = this.holder.quality;

        ScrollTask poster = new ScrollTask(this, token, bridge, 2);
        ConstraintLayout header = this.views.titleBlock;
        header.post(poster);
    }

    /**
     * Negative heights become 0; the scrim's params are reassigned only when the height differs,
     * avoiding a relayout, but refresh runs on every call.
     */
    public void setHeaderHeight(int height) {
        View scrim = this.scrim;

        ViewGroup.LayoutParams lp = scrim.getLayoutParams();
        int target = Math.max(0, height);

        if (lp.height != target) {
            lp.height = target;
            scrim.setLayoutParams(lp);
        }

        this.refresh();
    }

    public void refreshProBadge() {
        HeaderViews v = this.views;
        TextView subtitle = v.proLabel;
        ConstraintLayout titleBar = v.titleBar;

        // A null count or one equal to R.string.dna_setting goes on; any other count leaves the
        // badges untouched.
        Integer state = this.source.getCount();
        if (state != null) {
            int counterValue = state;
            if (counterValue != R.string.dna_setting) {
                return;
            }
        }

        this.styleProBadge();

        Context context = this.context;
        Context appContext = context.getApplicationContext();
        // The no_ads_gate debug plan picks the badge: enabled shows the filled pro label with a
        // 58dp end margin, disabled shows the outlined upgrade button with 156dp.
        boolean noAdsEnabled = LauncherUtils3.resolveDebugPlan(appContext, "no_ads_gate")
                .isEnabled();

        TextView proBadge = v.upgradeButton;
        proBadge.setVisibility(noAdsEnabled ? View.GONE : View.VISIBLE);
        subtitle.setVisibility(noAdsEnabled ? View.VISIBLE : View.GONE);
        subtitle.setClickable(false);

        int margin = AppUtils5.dipToPx(noAdsEnabled ? 58.0F : 156.0F);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.setMarginEnd(margin);
        titleBar.setLayoutParams(layoutParams);

        FontAwareTextView labelText = v.collapsedTitle;
        CharSequence desc = labelText.getText();
        // With the gate enabled, the spoken description becomes the title followed by ", " and the
        // pro string.
        if (noAdsEnabled) {
            String proLabel = context.getString(R.string.pro);
            desc = desc + ", " + proLabel;
        }
        titleBar.setContentDescription(desc);

        // Margins changed, so the page size and the current progress transforms are reapplied.
        this.updatePadding();
        this.applyProgress(this.progress);
    }

    /**
     * Styles both badges from the accent color: the upgrade button as a 17dp-rounded outline with
     * a 1dp accent stroke, accent text and tinted drawables, the pro label as a 10dp-rounded
     * accent fill with a contrasting text color.
     */
    public void styleProBadge() {
        int accentColor = AccentColorUtils.getAccentColor(this.context);
        int textColor = ColorUtils3.getContrastColor(accentColor);
        GradientDrawable outline = MathUtils.createGradientDrawable(0);
        outline.setCornerRadius(AppUtils5.dipToPx(17.0F));
        outline.setStroke(AppUtils5.dipToPx(1.0F), accentColor);

        TextView proBadge = this.views.upgradeButton;
        proBadge.setBackground(outline);
        proBadge.setTextColor(accentColor);
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(proBadge, ColorStateList.valueOf(accentColor));

        GradientDrawable filled = new GradientDrawable();
        filled.setColor(accentColor);
        filled.setCornerRadius(AppUtils5.dipToPx(10.0F));

        TextView subtitle = this.views.proLabel;
        subtitle.setBackground(filled);
        subtitle.setTextColor(textColor);
    }

    /**
     * Binds a scroll bridge to the scrolling view found under the target. If the held bridge
     * already wraps that view it is kept and only its page size and state are refreshed; otherwise
     * the old one is detached and a new one created. No scrolling view or no matching bridge type
     * leaves nothing attached.
     */
    public void attach() {
        View target = this.lastTarget;
        if (target == null) {
            target = this.findTargetView();
        }

        ViewGroup scrollContainer = findScrollContainer(target);
        if (scrollContainer == null) {
            return;
        }

        PreviewView existing = (PreviewView) this.holder.target;
        if (existing != null && existing.getView() == scrollContainer) {
            this.updatePadding();
            this.updateState(this.holder.quality, existing);
            return;
        }

        // detach(true) resumes and disposes the old bridge and bumps the generation before the
        // replacement is made.
        if (existing != null) {
            this.detach(true);
        }

        PreviewView bridge = createScrollController(scrollContainer, target);
        if (bridge == null) {
            return;
        }

        // A bridge other than the held one gets the next generation number and becomes
        // holder.target; the callbacks built below capture that number.
        int quality;

        PreviewView existingBridge = (PreviewView) this.holder.target;
        if (existingBridge == bridge) {
            quality = this.holder.quality;
        } else {
            if (existingBridge != null) {
                existingBridge.dispose();
                this.holder.target = null;
            }
            quality = this.holder.quality + 1;
            this.holder.quality = quality;
            this.holder.target = bridge;
        }

        int reset = AppUtils5.dipToPx(64.0F);
        // Forces the first updateState to snap the new bridge's scroll to the shared progress
        // rather than read it.
        this.hasOverflow = true;
        this.updatePadding();

        // A bridge that is not ready gets a deferred task and a readiness callback, both tied to
        // this generation; a ready one gets neither and any old timer reference is dropped.
        if (bridge.isReady()) {
            this.pendingTimer = null;
        } else {
            TaggedHolder2 forceTask = new TaggedHolder2(this, quality, bridge, 23);
            this.pendingTimer = new StoreResult(forceTask, reset);
            ResultCallback10 future = new ResultCallback10(this, quality, bridge, 1);
            bridge.bind(future);
        }

        // The model, the listener and the posted task all carry the same generation and bridge
        // that isCurrent compares against.
        MultiCallback callback = new MultiCallback(this, quality, bridge, reset);
        bridge.setModel(callback);
        bridge.setListener(new ScrollTask(this, quality, bridge, 0));

        this.updateState(quality, bridge);

        ScrollTask postTask = new ScrollTask(this, quality, bridge, 1);
        ConstraintLayout header = this.views.titleBlock;
        header.post(postTask);
    }

    /**
     * Tears down the current bridge: cancels the deferred task, pauses the bridge, invalidates
     * outstanding tokens by bumping quality, then disposes it; preserve resumes the bridge just
     * before disposal.
     */
    public void detach(boolean preserve) {
        StoreResult timer = this.pendingTimer;
        if (timer != null) {
            timer.cancelCallback();
            this.pendingTimer = null;
        }

        PreviewView bridge = (PreviewView) this.holder.target;
        if (bridge != null) {
            bridge.onPause();
        }

        this.holder.quality++;

        bridge = (PreviewView) this.holder.target;
        if (bridge != null) {
            if (preserve) {
                bridge.onResume();
            }
            ((PreviewView) this.holder.target).dispose();
            this.holder.target = null;
        }

        // Resets the reduced look: the overlay goes back to transparent and no snap is pending.
        this.reduced = false;
        View overlay = this.views.overlay;
        Context context = this.context;
        LauncherUtils5.getBackgroundColor(context);
        overlay.setBackgroundColor(0);
        this.hasOverflow = false;
    }

    /**
     * Does nothing when mode, source count and target view all match the last call; any difference
     * detaches the bridge before the new values are recorded.
     */
    public void setMode(int newMode) {
        Integer state = this.source.getCount();
        View target = this.findTargetView();

        if (this.mode == newMode
                && Objects.equals(this.lastState, state)
                && this.lastTarget == target) {
            return;
        }

        this.detach(false);
        this.mode = newMode;
        this.lastState = state;
        this.lastTarget = target;
    }

    public void updateLayoutAnchors(boolean pinned) {
        View container = this.container;
        ViewGroup.LayoutParams lp = container.getLayoutParams();

        // Containers whose params are not ConstraintLayout params are left as they are.
        if (!(lp instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        ConstraintLayout.LayoutParams constraintLp = (ConstraintLayout.LayoutParams) lp;

        // Pinned sets top-to-top 0 (the parent) and top-to-bottom -1; unpinned hangs the
        // container below the header instead. Params are reassigned only when they differ.
        int startId = pinned ? 0 : -1;
        int endId = pinned ? -1 : this.views.titleBlock.getId();

        if (constraintLp.topToTop == startId && constraintLp.topToBottom == endId) {
            return;
        }

        constraintLp.topToTop = startId;
        constraintLp.topToBottom = endId;

        container.setLayoutParams(constraintLp);
    }

    /**
     * Used in mode 3: only a CollapsingHeaderLayout is adjusted, turning off its title reserve and
     * fixing its top at the title block's top padding; any other container is ignored.
     */
    public void updateFixedTop() {
        View target = this.lastTarget;
        if (target == null) {
            target = this.findTargetView();
        }

        ViewGroup scrollContainer = findScrollContainer(target);
        if (!(scrollContainer instanceof CollapsingHeaderLayout)) {
            return;
        }

        CollapsingHeaderLayout header = (CollapsingHeaderLayout) scrollContainer;
        header.setTitleReserveEnabled(false);

        ConstraintLayout headerView = this.views.titleBlock;
        int padding = headerView.getPaddingTop();

        header.setFixedTop(padding);
    }

    /**
     * Themes header and scrim from the launcher background color; transparent keeps the title
     * block's own background clear so content shows behind it while shown.
     */
    public void applyTheme(boolean transparent) {
        Context context = this.context;
        int bgColor = LauncherUtils5.getBackgroundColor(context);
        int textColor = context.getColor(R.color.panel_title_color);

        ConstraintLayout header = this.views.titleBlock;
        // The title block is raised first and the scrim after it, so when they share a parent the
        // scrim ends up later in drawing order.
        header.bringToFront();
        View scrim = this.scrim;
        scrim.bringToFront();
        scrim.setBackgroundColor(bgColor);
        scrim.setVisibility(View.VISIBLE);
        header.setVisibility(View.VISIBLE);
        header.setBackgroundColor(transparent ? 0 : bgColor);
        View overlay = this.views.overlay;
        overlay.setBackgroundColor(this.reduced ? bgColor : 0);
        header.setElevation(0f);

        ConstraintLayout toolbar = this.views.toolbar;
        toolbar.setBackgroundColor(bgColor);

        FontAwareTextView titleText = this.views.title;
        titleText.setTextColor(textColor);

        FontAwareTextView summaryText = this.views.subtitle;
        // Summary text uses the title color at alpha 190 of 255, about 75% opacity.
        summaryText.setTextColor(ColorUtils.withAlpha(textColor, 190));

        FontAwareTextView headerTitle = this.views.collapsedTitle;
        headerTitle.setTextColor(textColor);
        ImageView navIcon = this.views.backButton;
        navIcon.setColorFilter(textColor);
        ImageView icon = this.views.moreButton;
        icon.setColorFilter(textColor);

        // A background luminance above 0.5 requests light status bar styling, anything darker the
        // opposite.
        double luminance = ColorUtils.luminance(bgColor);
        boolean lightStatus = luminance > 0.5d;
        this.statusBarStyler.setLightStatusBar(lightStatus);
    }

    /**
     * Writes the shared progress to AppUtils5.scale, clamped to 0..1; a destroyed controller
     * cannot change it.
     */
    public void setGlobalProgress(float value) {
        if (this.disposed) {
            return;
        }

        float clamped = Math.max(0f, Math.min(1f, value));
        AppUtils5.scale = clamped;
    }

    /**
     * Only with a bridge and in mode 1: sets the bridge page to the title block's top padding plus
     * the toolbar and expanded-title heights, e.g. 24 + 56 + 100 = 180 px.
     */
    public void updatePadding() {
        PreviewView bridge = (PreviewView) this.holder.target;

        if (bridge == null || this.mode != 1) {
            return;
        }

        ConstraintLayout header = this.views.titleBlock;
        int paddingTop = header.getPaddingTop();

        AppCompatActivity activity = this.context;
        int toolbarHeight = activity.getResources().getDimensionPixelSize(R.dimen.settings_main_title_toolbar_height);
        int expandHeight = activity.getResources().getDimensionPixelSize(R.dimen.settings_main_title_expand_height);

        int pageCount = paddingTop + toolbarHeight + expandHeight;
        bridge.setPage(pageCount);
    }

    /**
     * Derives progress from the bridge after scroll or layout changes, ignoring calls whose token
     * or bridge is no longer current.
     */
    public void updateState(int token, PreviewView bridge) {
        if (!this.isCurrent(token, bridge)) {
            return;
        }

        // 64dp is the collapse distance, e.g. 192 px at density 3.
        int expandPx = AppUtils5.dipToPx(64.0F);
        if (bridge.isSelected(expandPx)) {
            this.hasOverflow = true;
        }

        // A page under the collapse distance cannot drive the collapse, so it is marked reduced
        // and the overlay turns opaque.
        boolean canScroll = bridge.getPage() >= expandPx;
        this.reduced = !canScroll;

        View overlay = this.views.overlay;
        Context context = this.context;
        int bgColor = LauncherUtils5.getBackgroundColor(context);
        overlay.setBackgroundColor(this.reduced ? bgColor : 0);

        // Reduced content cancels the deferred task and keeps hasOverflow set, so its scroll is
        // snapped on every update.
        if (this.reduced) {
            if (this.pendingTimer != null) {
                StoreResult timer = this.pendingTimer;
                timer.cancelCallback();
            }
            this.hasOverflow = true;
            float p = this.applyScrollOffset(bridge, expandPx, true);
            this.applyProgress(p);
            return;
        }

        // A pending snap is consumed once: the scroll is moved to match the shared progress.
        if (this.hasOverflow) {
            this.hasOverflow = false;
            float p = this.applyScrollOffset(bridge, expandPx, true);
            this.applyProgress(p);
            return;
        }

        // Otherwise progress follows the scroll: with a 192 px distance, a scroll of 96 gives 0.5
        // and anything past 192 clamps to 1.
        int pos = bridge.getScroll();
        float ratio = 0f;
        if (bridge.getPage() >= expandPx && expandPx > 0) {
            ratio = (float) pos / (float) expandPx;
            ratio = CollapsingHeaderController.clamp01(ratio);
        }

        this.applyProgress(ratio);
    }

    /**
     * True only if the token and bridge are still the held generation, the header is shown, and
     * neither the source count nor the target view has changed since setMode.
     */
    public boolean isCurrent(int token, PreviewView bridge) {
        DialogBuilderHolder holder = this.holder;
        return holder.quality == token
                && (PreviewView) holder.target == bridge
                && this.mode == 1
                && Objects.equals(this.lastState, this.source.getCount())
                && this.lastTarget == this.findTargetView();
    }

    /**
     * Aligns the bridge scroll with the shared progress and returns the resulting progress; force
     * also writes any snapped value back to AppUtils5.scale.
     */
    public float applyScrollOffset(PreviewView bridge, int expandPx, boolean force) {
        boolean scrollable = bridge.getPage() >= expandPx;
        // Content too short to collapse: a non-zero scroll gets onResume and the shared progress
        // is returned unchanged.
        if (!scrollable) {
            if (bridge.getScroll() != 0) {
                bridge.onResume();
            }
            return AppUtils5.scale;
        }

        int scroll = bridge.getScroll();
        // A scroll already at or past the collapse distance counts as fully collapsed.
        boolean collapsed = expandPx > 0 && scroll >= expandPx;
        if (collapsed) {
            if (force) {
                this.setGlobalProgress(1f);
            }
            return 1f;
        }

        float localProgress = 1f;
        float scale = AppUtils5.scale;
        // Only a shared progress strictly between 0 and 1 is snapped, 0.3 to 0 and 0.7 to 1; an
        // exact 0 or 1 is used as is.
        boolean runningEdge = scale > 0f && scale < 1f;
        if (runningEdge) {
            // Snap a partial progress to fully expanded or fully collapsed.
            if (clamp01(scale) < 0.5f) {
                scroll = 0;
            } else {
                scroll = Math.max(0, expandPx);
            }
            if (scroll == 0) {
                localProgress = 0f;
            }

            if (force) {
                this.setGlobalProgress(localProgress);
            }
            scale = localProgress;
        }

        this.applyingScale = true;
        try {
            // The scroll becomes progress times distance, e.g. 1 × 192 = 192 or 0 × 192 = 0.
            int offset = Math.max(0, expandPx);
            bridge.setScroll(Math.round(offset * clamp01(scale)));
        } finally {
            this.applyingScale = false;
        }

        // The result is read back from the bridge, so a bridge that limits the scroll reports its
        // actual position; a non-positive distance yields 0.
        int finalScroll = bridge.getScroll();
        if (expandPx <= 0) {
            return 0f;
        }

        float resultValue = (float) finalScroll / (float) expandPx;
        return clamp01(resultValue);
    }

    /**
     * Maps a 0..1 progress onto the header views and stores it in progress; 0 is the expanded
     * title, 1 the collapsed one.
     */
    public void applyProgress(float value) {
        View collapsedRow = this.views.collapsedRow;
        View titleBar = this.views.titleBar;
        TextView subtitle = this.views.proLabel;
        View dimView = this.views.dimView;

        float clamped = clamp01(value);
        this.progress = clamped;

        int titleHeight = AppUtils5.dipToPx(64.0f);

        PreviewView bridge = (PreviewView) this.holder.target;
        if (bridge != null) {
            // The bridge's page count follows the collapsed amount, e.g. 0.5 of 192 px is 96.
            int scrollTarget = Math.round((float) titleHeight * clamped);
            bridge.setPageCount(scrollTarget);
        }

        // The title shrinks by up to 27%, pivoting on its top-left corner: scale 1 at progress 0,
        // about 0.865 at 0.5, 0.73 at 1.
        float scaleBase = 0.26999998f;
        float titleScaleProgress = clamp01(clamped) * scaleBase;
        float fullScale = 1.0f;
        float titleScale = fullScale - titleScaleProgress;
        titleBar.setPivotX(0.0f);
        titleBar.setPivotY(0.0f);
        titleBar.setScaleX(titleScale);
        titleBar.setScaleY(titleScale);

        LinearLayout compactRow = (LinearLayout) collapsedRow;
        ConstraintLayout expandedHost = (ConstraintLayout) titleBar;

        // Horizontally the title moves toward the compact row's left edge in proportion to
        // progress.
        int horizontalOffset = compactRow.getLeft() - expandedHost.getLeft();
        float horizontalShift = (float) horizontalOffset * clamped;
        titleBar.setTranslationX(horizontalShift);

        float verticalOffset = getTitleTranslation(clamped);
        titleBar.setTranslationY(verticalOffset);

        // The pro label takes the inverse of the title scale, about 1.37 at full collapse.
        float subtitleScale;
        if (titleScale <= 0.0f) {
            subtitleScale = 1.0f;
        } else {
            subtitleScale = 1.0f / titleScale;
        }
        subtitle.setPivotX(0.0f);
        subtitle.setPivotY(0.0f);
        subtitle.setScaleX(subtitleScale);
        subtitle.setScaleY(subtitleScale);

        // The dim view slides up by up to 64dp but only shows at 0.999 or more, with no fade in
        // between.
        boolean fadeComplete = clamped >= 0.999f;

        float headerSlide = -(float) titleHeight * clamped;
        dimView.setTranslationY(headerSlide);

        dimView.setAlpha(fadeComplete ? 1.0f : 0.0f);

        // Marks this instance as the last to apply progress; hideHeader and destroy clear the
        // marker only while it is still theirs.
        if (!this.disposed) {
            int owner = this.instanceId;
            AppUtils5.lastWidth = owner;
        }
    }

    /**
     * The source's view wins; otherwise the container's last child, or null for an empty
     * container.
     */
    public View findTargetView() {
        View source = this.source.getView();
        if (source != null) {
            return source;
        }

        ViewGroup container = this.container;
        if (container.getChildCount() == 0) {
            return null;
        }

        int index = container.getChildCount() - 1;
        return container.getChildAt(index);
    }

    /**
     * Vertical title offset: progress times (-half of 64dp - 28dp) = -60dp, so -30dp at 0.5 and
     * -60dp when collapsed.
     */
    public static float getTitleTranslation(float progress) {
        int baseHeight = AppUtils5.dipToPx(64f);
        int baseTail = AppUtils5.dipToPx(-28f);

        float halfHeight = Math.max(0, baseHeight) / 2.0f;
        float base = -halfHeight;
        float distance = base + baseTail;

        float clamped = clamp01(progress);
        return clamped * distance;
    }

    /**
     * Clamps to 0..1; NaN passes through because Math.min and Math.max return NaN for it.
     */
    public static float clamp01(float v) {
        float step = Math.min(1.0f, v);
        return Math.max(0.0f, step);
    }

    /**
     * Search order: a CollapsingHeaderLayout anywhere under root (root included), root itself as a
     * nest container, the views with ids settings_main_scroll then scroll_view, any nest container
     * in the subtree, and last a RecyclerView tagged collapse_scroll_source. A null root gives
     * null.
     */
    public static ViewGroup findScrollContainer(View root) {
        if (root == null) {
            return null;
        }

        ViewGroup header = findHeaderLayout(root);
        if (header != null) {
            return header;
        }

        if (root instanceof DnaDampedNestContainer) {
            return (DnaDampedNestContainer) root;
        }

        View childNest = root.findViewById(R.id.settings_main_scroll);
        if (childNest instanceof DnaDampedNestContainer) {
            return (DnaDampedNestContainer) childNest;
        }

        View legacyContainer = root.findViewById(R.id.scroll_view);
        if (legacyContainer instanceof DnaDampedNestContainer) {
            return (DnaDampedNestContainer) legacyContainer;
        }

        ViewGroup nestFallback = findNestContainer(root);
        if (nestFallback != null) {
            return nestFallback;
        }

        return findRecyclerView(root);
    }

    /**
     * Depth-first in child index order, returning the first match; a non-ViewGroup ends its
     * branch.
     */
    public static CollapsingHeaderLayout findHeaderLayout(View view) {
        if (view instanceof CollapsingHeaderLayout) {
            return (CollapsingHeaderLayout) view;
        }

        if (!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup tree = (ViewGroup) view;
        int index = 0;
        while (index < tree.getChildCount()) {
            View child = tree.getChildAt(index);
            CollapsingHeaderLayout result = findHeaderLayout(child);
            if (result != null) {
                return result;
            }
            index++;
        }

        return null;
    }

    /**
     * Same depth-first search as findHeaderLayout, for a DnaDampedNestContainer.
     */
    public static DnaDampedNestContainer findNestContainer(View view) {
        if (view instanceof DnaDampedNestContainer) {
            return (DnaDampedNestContainer) view;
        }

        if (!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup tree = (ViewGroup) view;
        int index = 0;
        while (index < tree.getChildCount()) {
            View child = tree.getChildAt(index);
            DnaDampedNestContainer result = findNestContainer(child);
            if (result != null) {
                return result;
            }
            index++;
        }

        return null;
    }

    /**
     * Only a RecyclerView tagged collapse_scroll_source matches; untagged ones are searched into
     * like any other ViewGroup.
     */
    public static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView
                && "collapse_scroll_source".equals(view.getTag())) {
            return (RecyclerView) view;
        }

        if (!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup tree = (ViewGroup) view;
        int index = 0;
        while (index < tree.getChildCount()) {
            View child = tree.getChildAt(index);
            RecyclerView result = findRecyclerView(child);
            if (result != null) {
                return result;
            }
            index++;
        }

        return null;
    }

    /**
     * Wraps the container in the bridge type for its class; the target view goes only to the nest
     * and recycler bridges, and any other container yields null, which makes attach stop.
     */
    public static PreviewView createScrollController(
            ViewGroup target,
            View source) {
        if (target instanceof CollapsingHeaderLayout) {
            CollapsingHeaderLayout layout = (CollapsingHeaderLayout) target;
            return new CollapsingHeaderBridge(layout);
        }

        if (target instanceof DnaDampedNestContainer) {
            DnaDampedNestContainer nestContainer = (DnaDampedNestContainer) target;
            return new NestScrollTarget(nestContainer, source);
        }

        if (target instanceof RecyclerView) {
            RecyclerView listView = (RecyclerView) target;
            return new RecyclerScrollTarget(listView, source);
        }

        return null;
    }
}

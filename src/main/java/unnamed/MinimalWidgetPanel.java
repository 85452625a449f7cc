/*
 * Builds and drives a launcher panel that places a widget grid above a scrolling app list, with a
 * bottom dock and two hint pills. initialize creates the grid page, the container layout and the
 * dock. setupViews must come after it, since it adds those views to the container and builds the
 * adapter, list, decoration controller and prompts. Heights flow from getMaxHeight (top spacing)
 * and computeVisibleHeight (grid rows) into the grid's clip bounds, the dock offset and the prompt
 * positions through updateClipBounds. Which prompt pulses depends on the hidden flag, stateChecker
 * states 0 and 2, and two completion flags kept in CacheStore.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MinimalWidgetPanel extends BasePanel implements BooleanCallback2 {
    /**
     * Set by onResult. While it is true, updatePromptState hides both prompts and stateChecker is
     * held in state 2.
     */
    public boolean hidden;
    public final RefreshListener touchInsideMenu = new RefreshListener(1, this);
    public GridLayoutManager layoutManager;
    public TaggedHolder2 dragHelper;
    public RowHelper rowHelper;
    public SliderOverlayController insetsController;
    public CollapsingHeaderBridge overScrollFactory;
    /**
     * Filled on the first computeBaseHeight call and never cleared here, so a later change in list
     * height is not reflected.
     */
    public Float cachedBaseHeight;
    public ContainerLayout container;
    public LinearLayout expandPrompt;
    public LinearLayout restorePrompt;
    public ImageView expandIcon;
    public ImageView restoreIcon;
    public AdEventListener gestureState;
    public int promptMargin;
    public StateChecker stateChecker;
    public MinimalWidgetPage gridController;
    public RecyclerView recyclerView;
    public PinnedAppsSnapshotView dockView;
    public MinimalSettings sizeConfig;
    /**
     * Together with savedMode, remembers the stateChecker mode in force before onResult(true)
     * forced state 2, so onResult(false) can restore it exactly once.
     */
    public boolean hasSavedState;
    public int savedMode;
    /**
     * Incremented on every requestData call. The new value is handed to StoreResult as that
     * request's id.
     */
    public int requestCount;
    public boolean gestureShown;
    /**
     * Running pulse sets for the expand and restore icons. Each is null when nothing runs, which
     * lets startPulseAnimation tell whether a pulse must be started.
     */
    public AnimatorSet expandAnimator;
    public AnimatorSet restoreAnimator;

    public AppLabelRepository settingsSource;

    /**
     * Takes 5.5% of the list height capped at 65dp; for example, a 1000px list gives min(55,
     * dipToPx(65)). The value is cached on the first call, so calling before the list is measured
     * caches 0.
     */
    public static float computeBaseHeight(MinimalWidgetPanel panel) {
        if (panel.cachedBaseHeight == null) {
            panel.cachedBaseHeight = Math.min(panel.recyclerView.getHeight() * 0.055F, AppUtils5.dipToPx(65.0F));
        }

        return panel.cachedBaseHeight;
    }

    /**
     * Collects the non-empty URLs of the list's LauncherItemEntity elements, skipping null
     * elements. A null or empty list yields a new empty list, and any element of another type
     * makes the cast throw.
     */
    public static ArrayList collectLabels(List list) {
        ArrayList localPinnedApps = new ArrayList<String>();
        if (list != null && !list.isEmpty()) {
            for (Object o : list) {
                LauncherItemEntity info = (LauncherItemEntity) o;
                if (info != null) {
                    String pkg = info.getUrl();
                    if (!TextUtils.isEmpty(pkg)) {
                        localPinnedApps.add(pkg);
                    }
                }
            }
            return localPinnedApps;
        }

        return localPinnedApps;
    }

    /**
     * Does nothing unless the key is non-empty and is found either among the adapter items
     * (hasItem) or in pinnedPackages. A ToggleAction is posted only when the key is found solely
     * among the items and localPinnedApp is false; every other match posts a group refresh to the
     * main thread.
     */
    public static void refreshItem(MinimalWidgetPanel panel, LauncherAppItem app, boolean localPinnedApp) {
        String pkg = app.appKey;
        if (!TextUtils.isEmpty(pkg)) {
            boolean isPinned = panel.hasItem(pkg);
            boolean isLocal = panel.adapter.pinnedPackages.contains(pkg);
            if (isPinned || isLocal) {
                if (!localPinnedApp && !isLocal) {
                    ThreadUtils.runOnMain(new ToggleAction(panel, app, localPinnedApp, 4));
                } else {
                    ThreadUtils.runOnMain(new GroupRefreshTask(panel, 1));
                }

            }
        }
    }

    public static int getGap() {
        // Integer arithmetic drops the remainder before doubling: 54px gives 36, and 55px also
        // gives 18 * 2 = 36.
        return AppUtils5.dipToPx(18.0F) / 3 * 2;
    }

    public MinimalWidgetPanel(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void initialize() {
        stateChecker = new StateChecker(this);
        AppContainer locator = AppContainer.instance;
        sizeConfig = ((ServiceRegistry2) locator).findService(MinimalSettings.class);
        gestureState = new AdEventListener(7);

        // paddingTop becomes the container's top inset. dropZoneHeight equals the 64dp dock
        // height, and paddingBottom equals the dock's margin; together they form the grid's inner
        // bottom padding.
        int paddingTop = AppUtils5.dipToPx(18.0F);
        int dropZoneHeight = AppUtils5.dipToPx(64.0F);
        int paddingBottom = getGap();
        promptMargin = AppUtils5.dipToPx(30.0F);

        gridController = new MinimalWidgetPage((ComponentContext) cache, this);

        HomeMetadataRepository repo =
                ServiceLocator2.getService(HomeMetadataRepository.class, true);

        // Results for the arguments 1 and 204 are delivered to the grid page through
        // TaggedHolder3.
        repo.loadInRange(1, 204, new TaggedHolder3(gridController, repo, false, 4));

        ContainerLayout layout = new ContainerLayout((Context) context);
        container = layout;
        layout.cachedPath = null;
        // Each changed inset sets its own dirty bit; redraw only when something changed
        if (layout.insetTop != paddingTop) {
            layout.insetTop = paddingTop;
            layout.dirtyFlags |= 1;
        }
        if (layout.insetLeft != 0) {
            layout.insetLeft = 0;
            layout.dirtyFlags |= 4;
        }
        if (layout.insetBottom != paddingBottom) {
            layout.insetBottom = paddingBottom;
            layout.dirtyFlags |= 2;
        }
        if (layout.insetRight != 0) {
            layout.insetRight = 0;
            layout.dirtyFlags |= 8;
        }
        if (layout.dirtyFlags != 0) {
            layout.invalidate();
        }
        // Uses the negative top spacing, the same offset setupViews later passes to
        // scrollContentBy.
        gridController.grid.setLayoutValue(1, -getMaxHeight());
        // Keeps grid content clear of the dock area: the 64dp dock plus its gap.
        gridController.grid.setInnerBottomPadding(dropZoneHeight + paddingBottom);
        dockView = new PinnedAppsSnapshotView((Context) this.context);
        NightModeController controller = locator.lookup(NightModeController.class);
        // Treated as day mode when no NightModeController is registered.
        boolean isNightMode = controller != null && controller.isSystemNightMode((Context) context);

        if (dockView != null) {
            LauncherPrefs prefs =
                    ((ServiceRegistry2) locator)
                            .findService(LauncherPrefs.class);
            dockView.setBackgroundColor(
                    AppUtils3.applyAccentTint(
                            prefs.getAccentColor(isNightMode)));
        }

        FutureUtil.setCornerRatio(dockView, 0.45F);
        dockView.setOnDockSwipeUpListener(new StateHolder5(28, this));
        dockView.setVisibility(View.GONE);
    }

    /**
     * Each call bumps requestCount and passes the new id to StoreResult, together with force and
     * the repository. StoreResult receives the load for the arguments 1 and 203.
     */
    public final void requestData(boolean force) {
        int requestId = ++this.requestCount;
        HomeMetadataRepository repo = ServiceLocator2.getService(HomeMetadataRepository.class, true);
        repo.loadInRange(1, 203, new StoreResult(this, force, requestId, repo));
    }

    /**
     * Scans the adapter items in order and skips holders whose data is not a LauncherItemEntity.
     * It returns true at the first entity whose URL equals componentKey under TextUtils.equals, so
     * a null key matches a null URL.
     */
    public final boolean hasItem(String componentKey) {
        Iterator iterator = this.adapter.items.iterator();

        LauncherItemEntity metadata;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            ResultHolder4 holder = (ResultHolder4) iterator.next();
            Object data = holder.data;
            if (data instanceof LauncherItemEntity) {
                metadata = (LauncherItemEntity) data;
            } else {
                metadata = null;
            }
        } while (metadata == null || !TextUtils.equals(metadata.getUrl(), componentKey));

        return true;
    }


    /**
     * Builds a non-interactive pill made of an arrow icon rotated by rotationDeg and a one-line
     * label. isUp stores the icon as expandIcon or restoreIcon, which the pulse methods later look
     * up by prompt identity. The pill starts GONE at alpha 0 and appears only when
     * startPulseAnimation shows it.
     */
    public final LinearLayout createPrompt(float rotationDeg, int textResId, boolean isUp) {
        Context ctx = (Context) this.context;
        LinearLayout pill = new LinearLayout(ctx);
        pill.setOrientation(LinearLayout.HORIZONTAL);
        pill.setGravity(Gravity.CENTER);
        pill.setPadding(
                AppUtils5.dipToPx(8.0F),
                AppUtils5.dipToPx(4.0F),
                AppUtils5.dipToPx(10.0F),
                AppUtils5.dipToPx(4.0F)
        );

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(-866164897);
        bg.setCornerRadius(AppUtils5.dipToPx(12.0F));
        pill.setBackground(bg);
        pill.setClickable(false);
        pill.setFocusable(false);
        pill.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        pill.setAlpha(0f);
        pill.setVisibility(View.GONE);

        ImageView iconView = new ImageView(ctx);
        iconView.setImageResource(R.drawable.ic_keyboard_arrow_up);
        iconView.setColorFilter(-723724);
        iconView.setRotation(rotationDeg);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setClickable(false);
        iconView.setFocusable(false);
        iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int iconSize = AppUtils5.dipToPx(14.0F);
        LinearLayout.LayoutParams iconLp =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = AppUtils5.dipToPx(4.0F);
        pill.addView(iconView, iconLp);

        if (isUp) {
            expandIcon = iconView;
        } else {
            restoreIcon = iconView;
        }

        TextView tv = new TextView(ctx);
        tv.setText(textResId);
        tv.setTextColor(-723724);
        tv.setTextSize(12.0F);
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        LinearLayout.LayoutParams tvLp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        pill.addView(tv, tvLp);

        return pill;
    }

    /**
     * Sets the list decoration's sliderWidthMode to visible grid height + 24dp + top spacing; for
     * example, 400 + 72 + 660 = 1132. Item decorations are invalidated only when the value
     * actually changes.
     */
    public final void updateDockOffset() {
        if (insetsController != null && gridController != null) {
            int clipH = computeVisibleHeight();
            int dockBottom = clipH + AppUtils5.dipToPx(24.0F) + getMaxHeight();
            SliderOverlayController w = insetsController;
            if (dockBottom != w.sliderWidthMode) {
                w.sliderWidthMode = dockBottom;
                w.recyclerView2.invalidateItemDecorations();
            }

        }
    }

    /**
     * Returns columnSpan rows of the grid's row cell size, limited to the list height minus the
     * top spacing and 24dp. For example, with 4 rows of 150px the content is 600. A 1800px list
     * with 660 spacing and 72px leaves 1068, so the result is 600; a 1200px list leaves 468, so
     * the result is 468.
     */
    public final int computeVisibleHeight() {
        int columnCount = this.gridController.columnSpan;
        int bottomIndex = Math.max(this.gridController.grid.getMaxBottomIndex(), this.gridController.columnSpan);
        // bottomIndex is at least columnSpan, so this minimum is always columnSpan.
        int maxVisibleCapacity = Math.min(bottomIndex, columnCount);
        int rowHeight = this.gridController.grid.getRowCellSize();
        int contentHeight = maxVisibleCapacity * rowHeight;
        if (contentHeight <= 0) {
            return 0;
        } else {
            int availHeight;
            if (this.recyclerView != null && this.recyclerView.getHeight() > 0) {
                availHeight = Math.max(0, this.recyclerView.getHeight() - getMaxHeight() - AppUtils5.dipToPx(24.0F));
            } else {
                // An unmeasured or absent list sets no limit, so the full content height is
                // returned.
                availHeight = Integer.MAX_VALUE;
            }

            if (availHeight == Integer.MAX_VALUE) {
                return contentHeight;
            } else if (availHeight <= 0) {
                return 0;
            } else {
                int targetHeight = Math.min(contentHeight, availHeight);
                rowHeight = this.gridController.grid.getRowCellSize();
                // When at least one row, or the whole content if that is smaller, fits in the
                // space left, the result is never below that amount.
                if (rowHeight > 0) {
                    maxVisibleCapacity = Math.min(rowHeight, contentHeight);
                    if (availHeight >= maxVisibleCapacity) {
                        return Math.max(maxVisibleCapacity, targetHeight);
                    }
                }

                return targetHeight;
            }
        }
    }

    /**
     * Top spacing plus visible grid height. This value becomes the grid's clip bottom and the
     * starting point for the expand prompt.
     */
    public final int getTotalHeight() {
        return this.getMaxHeight() + this.computeVisibleHeight();
    }

    /**
     * Centers the restore prompt just above the dock. The bottom margin is the 64dp dock + gap +
     * 2dp; for example, 192 + 36 + 6 = 234.
     */
    public static FrameLayout.LayoutParams createBottomParams() {
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int gap = getGap();
        int dockHeight = AppUtils5.dipToPx(64.0F) + gap;
        int bottomExtra = AppUtils5.dipToPx(2.0F);
        lp.bottomMargin = bottomExtra + dockHeight;

        return lp;
    }

    /**
     * Both halves of the centering term are 24dp, so it is 0 and top equals getTotalHeight(). top
     * is then clamped so the pill ends above the dock. An unmeasured container falls back to the
     * screen height. For example, with a 2000px container, a gap of 36, a 192px dock and a 72px
     * pill, bottomY is 1700, so a total of 1060 stays 1060 and a total of 1800 becomes 1700.
     */
    public final FrameLayout.LayoutParams createExpandParams() {
        int promptHeight = AppUtils5.dipToPx(24.0F);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        int totalHeight = this.getTotalHeight();
        int top = Math.max(0, AppUtils5.dipToPx(24.0F) / 2 - promptHeight / 2) + totalHeight;

        View container = this.container;
        int containerHeight = container != null && container.getHeight() > 0
                ? this.container.getHeight()
                : ((BaseActivity) (ComponentContext) this.cache).displayMetrics.heightPixels;

        int bottomY = containerHeight - getGap() - AppUtils5.dipToPx(64.0F) - promptHeight;

        lp.topMargin = Math.max(0, Math.min(top, Math.max(0, bottomY)));
        return lp;
    }

    /**
     * Converts the configured top widget spacing in dp (220 when settings are unavailable) to
     * pixels, then caps it at half the screen height. For example, 660px on a 2400px screen gives
     * min(660, 1200) = 660. sizeConfig is looked up again whenever it is still null.
     */
    public final int getMaxHeight() {
        if (this.sizeConfig == null) {
            this.sizeConfig = ((ServiceRegistry2) AppContainer.instance).findService(MinimalSettings.class);
        }

        MinimalSettings cfg = this.sizeConfig;
        int rawPixels = AppUtils5.dipToPx(cfg == null ? 220 : cfg.getTopWidgetSpacing());
        int halfScreen = Math.round(((BaseActivity) (ComponentContext) this.cache).displayMetrics.heightPixels * 0.5F);

        return Math.min(rawPixels, Math.max(0, halfScreen));
    }

    /**
     * Resets the prompt to its createPrompt state: pulse stopped, view animation cancelled, GONE,
     * transparent and not translated. A null prompt is ignored.
     */
    public final void hidePrompt(View promptView) {
        if (promptView != null) {
            stopPulseAnimation(promptView);
            promptView.animate().cancel();
            promptView.setVisibility(View.GONE);
            promptView.setAlpha(0.0F);
            promptView.setTranslationY(0.0F);
        }
    }

    /**
     * Shows the prompt on top and starts an endless icon pulse unless one is already running for
     * it. The icon and animator are matched by comparing the prompt with the two fields by
     * identity, so any other layout is shown without a pulse.
     */
    public final void startPulseAnimation(LinearLayout prompt) {
        if (prompt != null) {
            prompt.animate().cancel();
            prompt.setVisibility(View.VISIBLE);
            prompt.setAlpha(1.0F);
            prompt.setTranslationY(0.0F);
            prompt.bringToFront();

            ImageView icon = null;
            if (prompt == this.expandPrompt) {
                icon = this.expandIcon;
            } else if (prompt == this.restorePrompt) {
                icon = this.restoreIcon;
            }

            if (icon != null) {
                AnimatorSet currentAnimator = null;
                if (prompt == this.expandPrompt) {
                    currentAnimator = this.expandAnimator;
                } else if (prompt == this.restorePrompt) {
                    currentAnimator = this.restoreAnimator;
                }

                if (currentAnimator == null || !currentAnimator.isStarted()) {
                    // The expand arrow bobs downwards first, the restore arrow upwards
                    int direction = prompt == this.expandPrompt ? 1 : -1;
                    float distance = (float) AppUtils5.dipToPx(6.0F);
                    // The icon swings half the distance either side of rest; with 6dp = 18px, the
                    // expand icon runs from -9 to +9.
                    float startY = -((float) direction) * distance / 2.0F;
                    float endY = ((float) direction) * distance / 2.0F;
                    icon.setTranslationY(startY);
                    icon.setAlpha(0.58F);

                    ObjectAnimator slide = ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, startY, endY);
                    // Both animators run 760ms and reverse forever, so one full there-and-back
                    // cycle takes 1520ms while alpha moves between 0.58 and 1.
                    slide.setDuration(760L);
                    slide.setRepeatCount(ValueAnimator.INFINITE);
                    slide.setRepeatMode(ValueAnimator.REVERSE);
                    slide.setInterpolator(InterpolatorFactory.getLinearInterpolator());

                    ObjectAnimator fade = ObjectAnimator.ofFloat(icon, View.ALPHA, 0.58F, 1.0F);
                    fade.setDuration(760L);
                    fade.setRepeatCount(ValueAnimator.INFINITE);
                    fade.setRepeatMode(ValueAnimator.REVERSE);
                    fade.setInterpolator(InterpolatorFactory.getLinearInterpolator());

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(slide, fade);

                    // Storing the set lets stopPulseAnimation cancel it and lets the isStarted
                    // check prevent a second pulse.
                    if (prompt == this.expandPrompt) {
                        this.expandAnimator = set;
                    } else if (prompt == this.restorePrompt) {
                        this.restoreAnimator = set;
                    }

                    set.start();
                }
            }
        }
    }

    /**
     * Cancels and forgets the prompt's animator, then restores the icon to full alpha and zero
     * offset. The prompt's own visibility and alpha are left unchanged.
     */
    public final void stopPulseAnimation(View promptView) {
        if (promptView != null) {
            AnimatorSet activeAnim = null;
            if (promptView == this.expandPrompt) {
                activeAnim = this.expandAnimator;
            } else if (promptView == this.restorePrompt) {
                activeAnim = this.restoreAnimator;
            }

            if (activeAnim != null) {
                activeAnim.cancel();
                if (promptView == this.expandPrompt) {
                    this.expandAnimator = null;
                } else if (promptView == this.restorePrompt) {
                    this.restoreAnimator = null;
                }
            }

            ImageView icon = null;
            if (promptView == this.expandPrompt) {
                icon = this.expandIcon;
            } else if (promptView == this.restorePrompt) {
                icon = this.restoreIcon;
            }

            if (icon != null) {
                icon.animate().cancel();
                icon.setAlpha(1.0F);
                icon.setTranslationY(0.0F);
            }
        }
    }

    /**
     * Skips setLayoutParams, which would request a new layout, when size, gravity and all four
     * margins already match. Params of any type other than FrameLayout's are always replaced.
     */
    public static void applyLayoutParams(LinearLayout target, FrameLayout.LayoutParams newLp) {
        if (target != null) {
            android.view.ViewGroup.LayoutParams current = target.getLayoutParams();
            if (current instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams curLp = (FrameLayout.LayoutParams) current;
                if (curLp.width == newLp.width &&
                        curLp.height == newLp.height &&
                        curLp.gravity == newLp.gravity &&
                        curLp.leftMargin == newLp.leftMargin &&
                        curLp.topMargin == newLp.topMargin &&
                        curLp.rightMargin == newLp.rightMargin &&
                        curLp.bottomMargin == newLp.bottomMargin) {
                    return;
                }
            }

            target.setLayoutParams(newLp);
        }
    }

    public final void updateLayoutParams() {
        applyLayoutParams(this.expandPrompt, this.createExpandParams());
        applyLayoutParams(this.restorePrompt, createBottomParams());
    }

    /**
     * In state 2, only the prompt positions and states are refreshed; the grid clip and dock
     * offset keep their last values. Otherwise the grid is clipped to the range 0 to
     * getTotalHeight, and then the dock offset, prompt params and prompt state are updated in that
     * order.
     */
    public final void updateClipBounds() {
        if (this.stateChecker != null && this.stateChecker.isSet(2)) {
            this.updateLayoutParams();
            this.updatePromptState();
        } else {
            this.gridController.updateChildVisibility();
            MinimalWidgetPage helper = this.gridController;
            int clipH = this.getTotalHeight();
            FadingEdgeLayout panel = helper.grid;
            // getClass() throws on a null grid before any bounds are touched.
            panel.getClass();

            ThreadUtils.assertMainThread();
            // The grid's clipRect is changed in place and passed back; its left and right edges
            // keep their earlier values.
            Rect bounds = panel.clipRect;
            bounds.top = 0;
            bounds.bottom = clipH;
            panel.setClipBounds(bounds);
            panel.invalidate();

            updateDockOffset();
            updateLayoutParams();
            updatePromptState();
        }
    }

    /**
     * Does nothing until the grid page, stateChecker and gestureState exist. While the container
     * is not visible, only the pulses stop. Otherwise the expand pulse needs grid children, an
     * unfinished expand flag and state 0. The restore pulse needs the expand flag done, the
     * restore flag unfinished and state 2. Because the two flag conditions exclude each other, at
     * most one prompt pulses.
     */
    public final void updatePromptState() {
        AdEventListener gestureState;
        if (gridController != null)
            if (stateChecker != null)
                if ((gestureState = this.gestureState) != null) {

                    View container = this.container;
                    if (container != null && container.getVisibility() == View.VISIBLE) {
                        if (hidden) {
                            hidePrompt(expandPrompt);
                            hidePrompt(restorePrompt);
                        } else {
                            boolean hasContent = (this.gridController.grid != null) && (this.gridController.grid.getChildCount() > 0);
                            gestureState.getClass();
                            CacheStore cs =
                                    CacheStore.getInstance();
                            // A flag that is missing from the store counts as false, meaning that
                            // gesture has not been completed yet.
                            Boolean defaultVal = false;
                            boolean expandDone =
                                    (boolean) (Boolean)
                                            cs.getWithFallback(defaultVal, "minimal_widget_gesture_prompt_expand_completed");
                            gestureState.getClass();
                            boolean restoreDone =
                                    (boolean) (Boolean)
                                            CacheStore.getInstance().getWithFallback(defaultVal, "minimal_widget_gesture_prompt_restore_completed");
                            boolean curState =
                                    this.stateChecker.isSet(0);

                            if (hasContent && !expandDone && curState) {
                                startPulseAnimation(expandPrompt);
                            } else {
                                hidePrompt(expandPrompt);
                            }

                            curState = this.stateChecker.isSet(2);
                            if (hasContent && expandDone && !restoreDone && curState) {
                                startPulseAnimation(restorePrompt);
                            } else {
                                hidePrompt(restorePrompt);
                            }
                        }
                    } else {
                        stopPulseAnimation(expandPrompt);
                        stopPulseAnimation(restorePrompt);
                    }

                }
    }

    /**
     * Needs initialize to have run first, because gridController, container and dockView are used
     * here. The adapter must exist before runLocked, requestData and the list. rowHelper must
     * exist before applyScrollMode. Prompts are added last so they sit above the grid, the list
     * and the dock.
     */
    @Override
    public final void setupViews() {
        ComponentContext componentContext = (ComponentContext) cache;
        int columnSpan = ((BaseActivity) componentContext).gridConfig.getColumnCount();
        adapter = new NotificationListAdapter(columnSpan, componentContext);

        settingsSource = ServiceLocator2.getService(AppLabelRepository.class, true);

        sizeConfig = ((ServiceRegistry2) AppContainer.instance).findService(MinimalSettings.class);
        settingsSource.runLocked(touchInsideMenu);
        requestData(true);

        layoutManager = new GridLayoutManager((Context) context, 1);

        recyclerView = new RecyclerView((Context) context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        MinimalWidgetPage page = gridController;
        Objects.requireNonNull(page);
        dragHelper =
                new TaggedHolder2(
                        recyclerView,
                        new CallbackAdapter(5, page)
                );

        rowHelper = new RowHelper(recyclerView, adapter);
        applyScrollMode();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        overScrollFactory = new CollapsingHeaderBridge(21, this);

        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutDispatcher(3, this));

        GuidePosition guidePosition = new GuidePosition();
        guidePosition.position = 0 - 1;

        // Connects the list, window insets, a SliderDecoration and the adapter. Its
        // sliderWidthMode starts at 0 and is later set by updateDockOffset.
        SliderOverlayController controller = new SliderOverlayController();
        controller.recyclerView2 = recyclerView;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        BounceEdgeEffectFactory edgeEffectFactory = new BounceEdgeEffectFactory(recyclerView);
        edgeEffectFactory.listener = overScrollFactory;
        recyclerView.setEdgeEffectFactory(edgeEffectFactory);
        recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(controller));
        recyclerView.addItemDecoration(new SliderDecoration(1, controller), -1);
        controller.slider = adapter;
        controller.sliderWidthMode = 0;
        controller.bindSlider(guidePosition);
        // If the first bind left recyclerView unset, it binds again with a fresh GuidePosition.
        if (controller.recyclerView == null) {
            controller.bindSlider(new GuidePosition());
        }
        insetsController = controller;

        // The grid and the list are content views, while the dock and the prompts are overlays;
        // applyChanges commits all of them.
        container.addContentView(gridController.grid);
        container.addContentView(insetsController.recyclerView2);

        FrameLayout.LayoutParams dockLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils5.dipToPx(64.0F));
        dockLp.gravity = Gravity.BOTTOM;
        dockLp.leftMargin = getGap();
        dockLp.rightMargin = getGap();
        dockLp.bottomMargin = getGap();
        container.addOverlayView(dockView, -1, dockLp);

        expandPrompt = createPrompt(180.0F, R.string.minimal_widget_expand_hint, true);
        restorePrompt = createPrompt(0.0F, R.string.minimal_widget_restore_hint, false);
        container.addOverlayView(expandPrompt, -1, createExpandParams());
        container.addOverlayView(restorePrompt, -1, createBottomParams());
        container.applyChanges();

        // Offsets grid content by the negative top spacing, matching the layout value set in
        // initialize.
        gridController.scrollContentBy(0, -getMaxHeight());
        RecyclerListener listener = new RecyclerListener(7, this);

        // Only this panel's listener stays on the list.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * A single ShortcutActionHandler serves as both the panel decoration and the adapter's
     * listener, with the adapter as its state. The adapter must already exist, or the assignment
     * throws.
     */
    @Override
    public final void setupDecoration() {
        ShortcutActionHandler handler =
                new ShortcutActionHandler(
                        2,
                        (ComponentContext) cache
                );
        handler.state = adapter;
        decoration = handler;
        adapter.listener = handler;
    }

    /**
     * Only normalized style 3 makes rows compact. The adapter then re-registers and redraws. Both
     * sizeConfig and rowHelper must be set, which setupViews does before calling this.
     */
    public final void applyScrollMode() {
        Integer mode = (Integer) this.sizeConfig.listStyle.getValue();
        int style = MinimalSettings.normalizeListStyle(mode);
        this.rowHelper.setCompact(style == 3);
        NotificationListAdapter adapter = this.adapter;
        adapter.updateRegistration();
        adapter.notifyChanged();
    }

    /**
     * true hides both prompts and forces state 2. Before that, it saves the previous mode (2 if
     * already 2, otherwise 0), but only on the first of several true calls. false restores the
     * saved mode and clears the save. For example, from state 0, true saves 0 and sets 2, and
     * false sets 0 again.
     */
    @Override
    public final void onResult(boolean v) {
        this.hidden = v;
        if (v) {
            this.hidePrompt(this.expandPrompt);
            this.hidePrompt(this.restorePrompt);
        }

        this.gridController.onResult(v);
        boolean saved = this.hasSavedState;
        if (v) {
            if (!saved) {
                this.savedMode = this.stateChecker.isSet(2) ? 2 : 0;
                this.hasSavedState = true;
            }

            this.stateChecker.setState(2);
        } else if (saved) {
            this.stateChecker.setState(this.savedMode);
            this.hasSavedState = false;
        }

        this.updatePromptState();
    }

    /**
     * Animates from the grid's current clip bottom to targetBottom over 450ms, and each frame's
     * value goes to AnimUpdateListener. Earlier animations are not cancelled here.
     */
    public final void animateClipBottom(int targetBottom) {
        int currentBottom = this.gridController.grid.getClipBounds().bottom;
        ValueAnimator animator = ValueAnimator.ofInt(currentBottom, targetBottom);
        animator.setInterpolator(InterpolatorFactory.getInterpolator(1.0F));
        animator.setDuration(450L);
        animator.addUpdateListener(new AnimUpdateListener(20, this));
        animator.start();
    }
}

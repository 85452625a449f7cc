/*
 * Runs one of many unrelated callbacks, picked by the action code fixed at construction. Each
 * branch casts payload to the type that action expects and reads value as its result, direction or
 * wanted state. The three-argument constructor sets all fields directly, while the other
 * constructors fix the action to 8, 2 or 17. Several branches first compare a request id,
 * generation or token with the target's current one, so a late answer is dropped. Actions 3, 8 and
 * 16 pass this runnable on to animator listeners, the picker's queue or a palette callback, so its
 * fields are read again after run returns.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import android.view.ViewParent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeFolderHeroPreviewView;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ActionRunnable10 implements Runnable {
    /**
     * Selects the branch of run. Codes 0 to 16 each have a case. Any other code, including 17 from
     * the ExecutorProvider constructor, falls into default, which expects an ExecutorProvider
     * payload.
     */
    public final int action;
    /**
     * Its runtime type must match what the chosen action casts it to, or run throws
     * ClassCastException. For example, action 5 needs a SearchResultsFragment2 and action 0 an
     * ArrayList of LauncherHolder.
     */
    public final Object payload;
    /**
     * Not final, and read fresh on every run. It means success in actions 6, 7 and 12 to 15,
     * direction in 3, 5 and 8, and a wanted state in 4, 11 and default.
     */
    public boolean value;

    /**
     * Stores all three values as given, with no check that payload suits the action.
     */
    public ActionRunnable10(int action, Object payload, boolean value) {
        this.action = action;
        this.payload = payload;
        this.value = value;
    }

    /**
     * value stays at its default false until assigned elsewhere, and each repeat of action 8
     * passes it to the picker.
     */
    public ActionRunnable10(final NumberPicker numberPicker) {
        action = 8;
        payload = numberPicker;
    }

    /**
     * Action 2 uses value, taken from b2, to decide whether the launcher's first-run gate may
     * open.
     */
    public ActionRunnable10(final NetworkSyncController controller, final EntitlementState event, final boolean b, final boolean b2) {
        action = 2;
        payload = controller;
        value = b2;
    }

    /**
     * A null provider fails here with NullPointerException instead of later inside run. Action 17
     * has no case of its own and is handled by default.
     */
    public ActionRunnable10(final ExecutorProvider executorProvider, final boolean b) {
        action = 17;
        value = b;
        payload = Objects.requireNonNull(executorProvider);
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Every held launcher logs the outcome event for value, even one that is finishing
                // or already destroyed. An empty list does nothing.
                final Iterator iterator = ((ArrayList) payload).iterator();
                while (iterator.hasNext()) {
                    final LauncherHolder launcherHolder = (LauncherHolder) iterator.next();
                    final boolean recovered = value;
                    final Activity launcher = launcherHolder.launcher;
                    String s;
                    if (recovered) {
                        s = "backup_recovery_callback_recovered";
                    }
                    else {
                        s = "backup_recovery_callback_not_recovered";
                    }
                    EventTracker.logEvent(s);
                    // Only a live launcher is recreated, because recreating a finishing or
                    // destroyed activity has no effect.
                    if (!launcher.isFinishing() && !launcher.isDestroyed()) {
                        EventTracker.logEvent("launcher_recreate_after_recovery");
                        launcher.recreate();
                    }
                }
                return;
            }
            case 1: {
                final ActionRunnable2 timeoutTask = (ActionRunnable2) payload;
                final ClassicHomeFolderHeroPreviewView classicHomeFolderHeroPreviewView = (ClassicHomeFolderHeroPreviewView) timeoutTask.target;
                // The preview reloads only if the view is still attached, the task's arg still
                // equals requestId and value differs from invertColors. For example, with
                // requestId 5 an answer carrying arg 4 is ignored, since a newer request has
                // replaced it.
                if (!classicHomeFolderHeroPreviewView.detached && timeoutTask.arg == classicHomeFolderHeroPreviewView.requestId && value != classicHomeFolderHeroPreviewView.invertColors) {
                    classicHomeFolderHeroPreviewView.reloadPreview();
                }
                return;
            }
            case 2: {
                final DelegatingHandler listener = ((NetworkSyncController) payload).listener;
                // A false value leaves the launcher alone. The listener's target must be a
                // DnaLauncher.
                if (value) {
                    final DnaLauncher target = (DnaLauncher) listener.target;
                    // launchChecked lets this block run at most once per target. It is skipped
                    // while EntitlementState.blocked is set.
                    if (!EntitlementState.blocked && !target.launchChecked) {
                        target.launchChecked = true;
                        target.firstRunGate = true;
                        target.showPendingDialogs();
                    }
                }
                return;
            }
            case 3: {
                // Animates a fraction from 0 to 1. The update listener and the animator listener
                // both receive this runnable, so they read its payload and value. The animator is
                // added to the render's hoverTargets before it starts.
                final ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                boolean forward;
                if (value) {
                    forward = true;
                }
                else {
                    forward = false;
                }
                TimeInterpolator timeInterpolator;
                // true uses the standard interpolator over 420 ms. false uses a decelerate curve
                // with factor 2 over 450 ms.
                if (forward) {
                    timeInterpolator = anim.Interpolators.STANDARD;
                }
                else {
                    timeInterpolator = new DecelerateInterpolator(2.0f);
                }
                ofFloat.setInterpolator(timeInterpolator);
                final long duration = (long)(forward ? 420 : 450);
                ofFloat.setDuration(duration);
                ofFloat.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new AnimUpdateListener(18, this));
                ofFloat.addListener((Animator.AnimatorListener) new TargetAnimatorListener(1, this));
                ((DraggingPlayerRender) payload).hoverTargets.add((Animator) ofFloat);
                ofFloat.start();
                return;
            }
            case 4: {
                final StartupController controller = (StartupController) ((TaskRunnable8) payload).payload;
                // Repeating the same ready value does no work. On a change, every workspace item
                // returned for type 30000 that is a ShortcutIconView gets the new flag, and other
                // items of that type are skipped.
                if (controller.ready != value) {
                    controller.ready = value;
                    final Iterator<Deletable> iterator2 = ((ArrayList<Deletable>) ((LauncherHost) controller.host).getWorkspace().getLauncherItemFactory().getItemsByType(30000)).iterator();
                    while (iterator2.hasNext()) {
                        final Deletable draggableCard = iterator2.next();
                        if (draggableCard instanceof ShortcutIconView) {
                            ((ShortcutIconView) draggableCard).setData(controller.ready);
                        }
                    }
                }
                return;
            }
            case 5: {
                final SearchResultsFragment2 searchResultsFragment2 = (SearchResultsFragment2) payload;
                final int itemCount = searchResultsFragment2.adapter.recycleInfos.size();
                // With no results, neither scroll runs.
                if (itemCount > 0) {
                    if (value) {
                        // Scrolls to the first item, offset by the larger of the activity's top
                        // inset and 8 dp. For example, a 24 px inset wins over 8 dp on a screen
                        // where 8 dp is 21 px.
                        searchResultsFragment2.layoutManager.scrollToPositionWithOffset(0, Math.max(((BaseActivity) searchResultsFragment2.componentContext).insets.top, AppUtils5.dp(8.0f)));
                    }
                    else {
                        // Jumps to the last position. With ten results that is index 9.
                        searchResultsFragment2.list.scrollToPosition(itemCount - 1);
                    }
                }
                return;
            }
            case 8: {
                final NumberPicker picker = (NumberPicker) payload;
                final boolean increment = value;
                picker.a(increment);
                // Reposting itself after the delay picker.D makes this a repeating task. It keeps
                // firing until it is taken off the picker's queue.
                picker.postDelayed((Runnable) this, (long) picker.D);
                return;
            }
            case 6: {
                final MySetupsPanel panel = (MySetupsPanel) ((SetupRequest) payload).panel;
                // The selection flag is cleared before the paused check, so it resets even when a
                // paused panel ignores the rest of the result.
                panel.mHasSelection = false;
                if (panel.mPaused) {
                    return;
                }
                if (value) {
                    ToastUtil.show(R.string.launcher_studio_theme_deleted);
                    AppUiHelper.recordSettingsChangeIfEligible("theme_delete");
                }
                else {
                    ToastUtil.show(R.string.launcher_studio_theme_delete_failed);
                }
                MySetupsPanel.notifyRefresh();
                // On success the list is edited in place. On failure, or when mItems is null,
                // empty or has no item with the deleted theme's id, control reaches the full
                // refresh at the end of this case.
                if (value) {
                    final SetupRequest request = (SetupRequest) payload;
                    final MySetupsPanel panel2 = (MySetupsPanel) request.panel;
                    final String themeName = (String) request.themeName;
                    final boolean force = request.force;
                    final ArrayList<IconRequest> items = panel2.mItems;
                    if (items != null && !items.isEmpty()) {
                        // Linear search by source id. index ends as -1 when nothing matches, and
                        // with duplicate ids the first match wins.
                        int index = 0;
                        while (true) {
                            if (index >= items.size()) {
                                index = -1;
                                break;
                            }
                            if (TextUtils.equals(items.get(index).source.id, themeName)) {
                                break;
                            }
                            ++index;
                        }
                        if (index >= 0) {
                            final IconRequest iconRequest = items.get(index);
                            final long maxSetupKey = MySetupsPanel.getMaxSetupKey(items);
                            boolean wasCurrent = false;
                            // wasCurrent marks that the removed setup held the largest key, so
                            // another card is rebound afterwards. A force request, or a createdAt
                            // of 0 or less, never counts. For example, with createdAt values 10,
                            // 30 and 20, deleting 30 makes 20 the one to rebind.
                            if (!force && iconRequest.source.createdAt > 0L && iconRequest.source.createdAt == maxSetupKey) {
                                wasCurrent = true;
                            }
                            // Copies every item except the matched one into a new list, so mItems
                            // is replaced rather than changed in place.
                            final ArrayList<IconRequest> list = new ArrayList<IconRequest>(Math.max(0, items.size() - 1));
                            for (int i = 0; i < items.size(); ++i) {
                                if (i != index) {
                                    list.add(items.get(i));
                                }
                            }
                            // The incremented token goes to the ThumbnailLoader started below.
                            // sRevision is read under the MySetupsPanel class lock and kept as
                            // mLastRevision.
                            final int loadToken = ++panel2.mLoadToken;
                            final int lastRevision;
                            synchronized (MySetupsPanel.class) {
                                lastRevision = MySetupsPanel.sRevision;
                            }
                            panel2.mLastRevision = lastRevision;
                            panel2.mItems = list;
                            // The removed item's card is detached from its parent, and its
                            // thumbnail is recycled unless that already happened. Both references
                            // are then cleared, so the item holds neither.
                            final View oldView = iconRequest.view;
                            if (oldView != null) {
                                final ViewParent parent = oldView.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(oldView);
                                }
                            }
                            final Bitmap thumbnail = iconRequest.bitmap;
                            if (thumbnail != null && !thumbnail.isRecycled()) {
                                iconRequest.bitmap.recycle();
                            }
                            iconRequest.bitmap = null;
                            iconRequest.view = null;
                            panel2.showSavedCount(list.size());
                            panel2.hideLoading();
                            // The accent and theme colors are read once and shared by the rebind
                            // and the loader.
                            final int backgroundTone = ColorUtils3.getAccentColor(panel2.getContext());
                            final int color = panel2.getContext().getColor(R.color.panel_title_color);
                            final int color2 = panel2.getContext().getColor(R.color.panel_subtitle_color);
                            final int color3 = panel2.getContext().getColor(R.color.setting_group_bg);
                            // Deleting the last setup clears the list container and shows the
                            // empty state, and no loader starts.
                            if (list.isEmpty()) {
                                ((MySetupsBinding) panel2.binding).setupsList.removeAllViews();
                                panel2.showEmptyState(color, color2);
                            }
                            else {
                                // Each remaining card's bottom margin is reset to 14 dp between
                                // cards and 0 on the last. With three cards, the first two get 14
                                // dp and the third gets 0. Cards whose params are not margin
                                // params keep them.
                                for (int j = 0; j < list.size(); ++j) {
                                    final View view = list.get(j).view;
                                    if (view != null) {
                                        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                                            int bottomMargin;
                                            if (j == list.size() - 1) {
                                                bottomMargin = 0;
                                            }
                                            else {
                                                bottomMargin = AppUtils5.dp(14.0f);
                                            }
                                            marginLayoutParams.bottomMargin = bottomMargin;
                                            view.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
                                        }
                                    }
                                }
                                // Only cards still attached to a parent are checked. The first
                                // whose createdAt equals the new maximum is rebound with the true
                                // flag, and a maximum of 0 or less matches no card.
                                if (wasCurrent) {
                                    final long maxSetupKey2 = MySetupsPanel.getMaxSetupKey(list);
                                    for (final IconRequest iconRequest2 : list) {
                                        final View view2 = iconRequest2.view;
                                        if (view2 != null) {
                                            if (view2.getParent() == null) {
                                                continue;
                                            }
                                            final long stamp2 = iconRequest2.source.createdAt;
                                            if (stamp2 > 0L && stamp2 == maxSetupKey2) {
                                                panel2.bindSetupCard(view2, iconRequest2, true, backgroundTone, color, color2, color3);
                                                break;
                                            }
                                        }
                                    }
                                }
                                final Context applicationContext = panel2.getContext().getApplicationContext();
                                // The loader runs through ThreadUtils.executeParallel with the
                                // application context and the token taken above.
                                if (!list.isEmpty()) {
                                    ThreadUtils.executeParallel(new ThumbnailLoader(panel2, list, loadToken, applicationContext, backgroundTone, color, color2, color3));
                                }
                            }
                            // The in-place path returns here and skips the full refresh.
                            return;
                        }
                    }
                }
                ((MySetupsPanel) ((SetupRequest) payload).panel).refresh();
                return;
            }
            case 7: {
                // TaskRunnable5 11's restore, or CapturingRunnable 19's (the panel its third payload).
                final MySetupsPanel owner = (MySetupsPanel) (payload instanceof CapturingRunnable ? ((CapturingRunnable) payload).thirdPayload : ((TaskRunnable5) payload).owner);
                // mHasPreview is cleared before the paused check. A paused panel shows no toast
                // and is not refreshed.
                owner.mHasPreview = false;
                if (owner.mPaused) {
                    return;
                }
                // Only a successful restore notifies other listeners and refreshes this panel. A
                // failure just shows the error toast.
                if (value) {
                    ToastUtil.show(R.string.launcher_studio_wallpaper_restored);
                    MySetupsPanel.notifyRefresh();
                    owner.refresh();
                }
                else {
                    ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
                }
                return;
            }
            case 12: {
                final ThemePreviewFragment target = (ThemePreviewFragment) ((TaskRunnable7) payload).target;
                // pendingReload is cleared even when the fragment is destroyed or its activity is
                // gone. In those cases nothing else happens, not even a loading change.
                target.pendingReload = false;
                if (target.destroyed || target.isActivityGone()) {
                    return;
                }
                target.setLoading(false);
                // On success, an Activity context is finished directly. Any other context goes
                // through dismissSheetOrFinish.
                if (value) {
                    final Context context2 = target.getContext2();
                    if (context2 instanceof Activity) {
                        ((Activity) context2).finish();
                    }
                    else {
                        target.dismissSheetOrFinish();
                    }
                }
                else {
                    ToastUtil.show(R.string.apply_failed_try_again);
                }
                return;
            }
            case 13: {
                final TaskRunnable7 task2 = (TaskRunnable7) payload;
                final int expectedId = task2.count;
                final LoadRequestState wallpaperRecoveryState = (LoadRequestState) task2.target;
                boolean current;
                // The result counts as current only if the task's count still equals generation
                // and themeRequest is the same object as the task's payload. A newer request
                // changes one or both.
                if (expectedId == wallpaperRecoveryState.generation && wallpaperRecoveryState.themeRequest == (ThemeRequest) task2.payload) {
                    current = true;
                }
                else {
                    current = false;
                }
                // A current result still needs an active state and a running launcher. Otherwise
                // the theme request is cancelled.
                if (current && wallpaperRecoveryState.active && wallpaperRecoveryState.launcher.isActiveAndRunning()) {
                    wallpaperRecoveryState.loading = false;
                    // A failed result, or a success with no snapshot, releases the held task before
                    // the state refreshes.
                    if (!value || ((ThemeRequest) task2.payload).snapshot == null) {
                        wallpaperRecoveryState.cancelPending();
                    }
                    wallpaperRecoveryState.refresh();
                }
                else {
                    ((ThemeRequest) task2.payload).cancel();
                    // When the result is stale, loading belongs to the newer request, so it is
                    // cleared only for the current one.
                    if (current) {
                        wallpaperRecoveryState.loading = false;
                    }
                }
                return;
            }
            case 14: {
                // The recovery's "continue" answer (ResultTask 9: the state, its generation, the
                // page and the launcher's page type).
                final ResultTask task3 = (ResultTask) payload;
                final LoadRequestState wallpaperRecoveryState2 = (LoadRequestState) task3.payload;
                final int firstArg = task3.firstArg;
                final WallpaperRecoveryPage wallpaperRecoveryView = (WallpaperRecoveryPage) task3.extra;
                // Answers that fail isCurrent for this generation and page are dropped without
                // touching the page.
                if (wallpaperRecoveryState2.isCurrent(firstArg, wallpaperRecoveryView)) {
                    // Success needs both value and a released surface effect. If either is false,
                    // the failure branch runs.
                    if (value && WallpaperStateUtils.isSurfaceEffectReleased()) {
                        final int secondArg = task3.secondArg;
                        // The mode is rewritten only when the page's mode is nonzero after
                        // sanitizing. A secondArg of 1 gives mode 1, and any other value gives 0.
                        if (ProviderUtils.sanitizeMode(wallpaperRecoveryView.surfaceEffect) != 0) {
                            final int mode = secondArg == 1 ? 1 : 0;
                            MiscUtils.updateSetting(mode);
                        }
                        wallpaperRecoveryState2.loading = false;
                        // The cancel lock is lifted before the host is dismissed, and a null host
                        // is skipped.
                        final Loadable busyIndicator = wallpaperRecoveryView.host;
                        if (busyIndicator != null) {
                            busyIndicator.setCancelLocked(false);
                            busyIndicator.dismiss();
                        }
                        // The held task is released before the state stops on both success paths.
                        wallpaperRecoveryState2.cancelPending();
                        wallpaperRecoveryState2.stop();
                    }
                    else {
                        // On failure the page goes back to its actions with an action-failed
                        // message. A missing title or message view is skipped.
                        wallpaperRecoveryView.restoreRequested = false;
                        wallpaperRecoveryView.setActionsEnabled(true);
                        if (wallpaperRecoveryView.restoreTitleView != null) {
                            wallpaperRecoveryView.restoreTitleView.setText(R.string.wallpaper_source_recovery_restore_title);
                        }
                        if (wallpaperRecoveryView.errorText != null) {
                            wallpaperRecoveryView.errorText.setText(R.string.wallpaper_source_recovery_action_failed);
                            wallpaperRecoveryView.errorText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 15: {
                // The recovery's restore answer (TaskRunnable7 16: the state, its generation, the
                // theme request and the page).
                final TaskRunnable7 taskRunnable7 = (TaskRunnable7) payload;
                final LoadRequestState target2 = (LoadRequestState) taskRunnable7.target;
                final int count = taskRunnable7.count;
                final WallpaperRecoveryPage wallpaperRecoveryView2 = (WallpaperRecoveryPage) taskRunnable7.extra;
                // Unlike action 14, the theme request must also be the same object. Success here
                // has no mode update and no surface check.
                if (target2.isCurrent(count, wallpaperRecoveryView2) && target2.themeRequest == (ThemeRequest) taskRunnable7.payload) {
                    if (value) {
                        target2.loading = false;
                        final Loadable busyIndicator2 = wallpaperRecoveryView2.host;
                        if (busyIndicator2 != null) {
                            busyIndicator2.setCancelLocked(false);
                            busyIndicator2.dismiss();
                        }
                        target2.cancelPending();
                        target2.stop();
                    }
                    else {
                        wallpaperRecoveryView2.restoreRequested = false;
                        wallpaperRecoveryView2.setActionsEnabled(true);
                        if (wallpaperRecoveryView2.restoreTitleView != null) {
                            wallpaperRecoveryView2.restoreTitleView.setText(R.string.wallpaper_source_recovery_restore_title);
                        }
                        if (wallpaperRecoveryView2.errorText != null) {
                            // Only the message differs from action 14's failure branch: it reports
                            // a failed restore instead of a failed action.
                            wallpaperRecoveryView2.errorText.setText(R.string.wallpaper_source_recovery_restore_failed);
                            wallpaperRecoveryView2.errorText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 16: {
                final boolean requested = value;
                final ColorState colorState = (ColorState) payload;
                // Every path ends in finish(requested) after primaryArgb and lightFlag are set or
                // nulled. With no manager, both are null.
                final WallpaperManager manager = colorState.manager;
                if (manager == null) {
                    colorState.primaryArgb = null;
                    colorState.lightFlag = null;
                    colorState.finish(requested);
                    return;
                }
                final int sdkInt = Build.VERSION.SDK_INT;
                // From API 27 on, the platform's wallpaper colors are used and the bitmap path
                // below is never reached.
                if (sdkInt >= 27) {
                    // Any exception nulls both values. finally makes sure finish runs on every
                    // outcome.
                    try {
                        final WallpaperColors wallpaperColors = WallpaperColorsCompat.getWallpaperColors(manager);
                        Boolean lightFlag;
                        Integer primaryArgb;
                        if (wallpaperColors != null) {
                            final Color primaryColor = wallpaperColors.getPrimaryColor();
                            if (primaryColor != null) {
                                primaryArgb = Integer.valueOf(primaryColor.toArgb());
                            }
                            else {
                                primaryArgb = null;
                            }
                            // Color hints are read only from API 31. Earlier releases keep
                            // primaryArgb but leave lightFlag null, and a null WallpaperColors
                            // nulls both.
                            if (sdkInt < 31) {
                                lightFlag = null;
                            }
                            else {
                                lightFlag = Boolean.valueOf((wallpaperColors.getColorHints() & 0x1) != 0x0);
                            }
                        }
                        else {
                            lightFlag = null;
                            primaryArgb = null;
                        }
                        colorState.primaryArgb = primaryArgb;
                        colorState.lightFlag = lightFlag;
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        colorState.primaryArgb = null;
                        colorState.lightFlag = null;
                    }
                    finally {
                        colorState.finish(requested);
                    }
                    return;
                }
                BitmapDrawable wallpaperDrawable;
                // Below API 27, a bitmap is read only when allowDrawable is set and no live
                // wallpaper is set, that is when getWallpaperInfo returns null. A
                // SecurityException, a failed cast or any other failure leaves no drawable.
                if (sdkInt < 27 && colorState.allowDrawable && manager.getWallpaperInfo() == null) {
                    try {
                        wallpaperDrawable = (BitmapDrawable) manager.getDrawable();
                    }
                    catch (SecurityException ex) {
                        ex.printStackTrace();
                        wallpaperDrawable = null;
                    }
                    catch (Exception ex3) {
                        ex3.printStackTrace();
                        wallpaperDrawable = null;
                    }
                }
                else {
                    wallpaperDrawable = null;
                }
                if (wallpaperDrawable == null) {
                    colorState.primaryArgb = null;
                    colorState.lightFlag = null;
                    colorState.finish(requested);
                    return;
                }
                final Bitmap bitmap = wallpaperDrawable.getBitmap();
                // An absent, recycled or zero-sized bitmap ends with both values null.
                if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                    colorState.primaryArgb = null;
                    colorState.lightFlag = null;
                    colorState.finish(requested);
                    return;
                }
                Boolean lightFlag2;
                if (!bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    try {
                        // Average linear luminance sampled over the top sixth of the wallpaper.
                        final int width = bitmap.getWidth();
                        // Steps are at least 1, giving about 24 columns and 13 row steps. For
                        // example, a 1080 by 2400 bitmap gives rows 400, stepX 45 and stepY 33. x
                        // then takes 24 values and y takes 13 (0 to 396), for 312 samples.
                        final int rows = Math.max(1, bitmap.getHeight() / 6);
                        final int stepX = Math.max(1, width / 24);
                        final int stepY = Math.max(1, rows / 12);
                        double sum = 0.0;
                        int samples = 0;
                        for (int y = 0; y < rows; y += stepY) {
                            for (int x = 0; x < width; x += stepX) {
                                final int pixel = bitmap.getPixel(x, y);
                                final double red = ColorState.linearize(Color.red(pixel));
                                final double green = ColorState.linearize(Color.green(pixel));
                                sum = ColorState.linearize(Color.blue(pixel)) * 0.0722 + (green * 0.7152 + red * 0.2126) + sum;
                                ++samples;
                            }
                        }
                        // The flag is true when the mean reaches 0.72, so a mean of 0.80 gives
                        // true and 0.50 gives false. A runtime error while sampling leaves it
                        // null.
                        if (samples != 0) {
                            lightFlag2 = Boolean.valueOf(sum / samples >= 0.72);
                        }
                        else {
                            lightFlag2 = null;
                        }
                    }
                    catch (RuntimeException ex5) {
                        lightFlag2 = null;
                    }
                }
                else {
                    lightFlag2 = null;
                }
                // On this path finish is not called yet and primaryArgb is not set. The palette
                // task below is handed a ClickCallback that wraps this runnable.
                colorState.lightFlag = lightFlag2;
                try {
                    final PaletteBuilder builder = new PaletteBuilder(bitmap);
                    // The palette region is the bottom 30% of the bitmap. For a height of 2400,
                    // top is 1680, so rows 1680 to 2400 are used.
                    final int top = (int) (bitmap.getHeight() * 0.7f);
                    final int width2 = bitmap.getWidth();
                    final int height = bitmap.getHeight();
                    final Bitmap source = builder.bitmap;
                    if (source != null) {
                        if (builder.region == null) {
                            builder.region = new Rect();
                        }
                        builder.region.set(0, 0, source.getWidth(), source.getHeight());
                        // If the region does not intersect, only a warning is logged and the
                        // region stays the full bitmap.
                        if (!builder.region.intersect(0, top, width2, height)) {
                            Logger3.warn("The given region must intersect with the Bitmap's dimensions.");
                        }
                    }
                    final ClickCallback callback = new ClickCallback(13, this);
                    new PaletteGenerateTask(builder, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[] { builder.bitmap });
                }
                catch (RuntimeException ex6) {
                    colorState.primaryArgb = null;
                    colorState.lightFlag = null;
                    colorState.finish(requested);
                }
                return;
            }
            case 9: {
                final ClickCallback clickCallback = (ClickCallback) payload;
                // The contacts switch's listener (OnCheckedListener kind 2) on the search page.
                final OnCheckedListener toggleListener = (OnCheckedListener) clickCallback.target;
                ((GesturePageHandler) toggleListener.page).refreshContactsSwitch();
                // The switch is refreshed in every case. A true value then ends here.
                if (value) {
                    return;
                }
                Context searchContext = ((GesturePageHandler) toggleListener.page).getContext();
                Activity activity;
                // Unwraps ContextWrapper layers until an Activity is found. Reaching a context
                // that is not a wrapper gives null, and with no Activity the settings page is
                // opened.
                while (true) {
                    if (!(searchContext instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (searchContext instanceof Activity) {
                        activity = (Activity) searchContext;
                        break;
                    }
                    searchContext = ((ContextWrapper) searchContext).getBaseContext();
                }
                // Without a rationale to show, the permission can only be granted from the app's settings page.
                boolean openSettings = true;
                if (activity != null) {
                    boolean showRationale = false;
                    final int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.READ_CONTACTS")) {
                        if (sdkInt >= 32) {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                        else if (sdkInt == 31) {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                        else {
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS");
                        }
                    }
                    openSettings = !showRationale;
                }
                if (!openSettings) {
                    return;
                }
                final Context context = ((GesturePageHandler) toggleListener.page).getContext();
                // FLAG_ACTIVITY_NEW_TASK lets the page context start the settings screen. If no
                // activity handles the intent, or starting it fails otherwise, a permission-denied
                // toast is shown instead.
                try {
                    final String packageName = context.getPackageName();
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", packageName, (String) null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch (RuntimeException ex) {
                    ToastUtil.show(R.string.search_contacts_permission_denied);
                }
                return;
            }
            case 10: {
                final CallbackTask task = (CallbackTask) payload;
                final int arg = task.value;
                final SetAsDefaultCardView setAsDefaultCardView = (SetAsDefaultCardView) task.owner;
                // Applied only while the task's value still equals expectedId and a secondary card
                // exists. true hides both this card and the secondary's view, and false shows
                // both.
                if (arg == setAsDefaultCardView.expectedId && setAsDefaultCardView.secondary != null) {
                    int visibility;
                    if (value) {
                        visibility = View.GONE;
                    }
                    else {
                        visibility = View.VISIBLE;
                    }
                    setAsDefaultCardView.setVisibility(visibility);
                    ((SetAsDefaultCardView) setAsDefaultCardView.secondary.view).setVisibility(visibility);
                }
                return;
            }
            case 11: {
                final NetworkCallbackDispatcher networkCallbackDispatcher = (NetworkCallbackDispatcher) payload;
                final boolean enabled = value;
                // checkMainThread is called before the cache is touched.
                ContentUtils.checkMainThread();
                final WeatherCache weatherCache = (WeatherCache) networkCallbackDispatcher.target;
                final boolean active = weatherCache.active;
                weatherCache.active = enabled;
                // The notifier hears onChanged only when active really flips, such as false to
                // true. Setting true again while already true sends nothing.
                if (active != enabled) {
                    ((AppModelNotifier) weatherCache.cache).onChanged(enabled);
                }
                return;
            }
            default: {
                final ExecutorProvider executorProvider = (ExecutorProvider) payload;
                final ComponentContext2 componentContext = (ComponentContext2) executorProvider.context;
                // wasEnabled is the effective state before the change. collectionOverride treats a
                // null enabled as false.
                final boolean wasEnabled = componentContext.isCollectionEnabled();
                final boolean collectionOverride = componentContext.enabled != null && (boolean) componentContext.enabled;
                componentContext.enabled = value;
                // Setting the same explicit value again is only logged, and the rest still runs.
                if (collectionOverride == value) {
                    final LogService log = componentContext.logService;
                    ComponentContext2.checkInitialized(log);
                    final WrapHaps9 logger = log.logger;
                    logger.logValue(value, "Default data collection state already set to");
                }
                // A warning is logged when the effective state did not move, or when it disagrees
                // with the new explicit setting. For example, if isCollectionEnabled stays true
                // after setting false, both checks hold.
                if (componentContext.isCollectionEnabled() == wasEnabled
                        || componentContext.isCollectionEnabled() != (componentContext.enabled != null && (boolean) componentContext.enabled)) {
                    final LogService log2 = componentContext.logService;
                    ComponentContext2.checkInitialized(log2);
                    log2.warnings.logValues(value, wasEnabled, "Default data collection is different than actual status");
                }
                // Listeners are notified on every call, whether or not anything changed.
                executorProvider.notifyChanged();
                return;
            }
        }
    }
}

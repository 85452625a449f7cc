/*
 * Runs one of many small deferred UI and data actions, chosen by the integer type given at
 * construction, against a payload whose class depends on that type. A caller builds an instance
 * with a type and payload and posts it to a handler, view or executor; run casts the payload and
 * performs that case's action. Type 9 reposts itself every second while its screen is alive and
 * visible, and type 15 reposts itself every 30 seconds with no stop condition. Type 26 and the
 * default case clip the suggestions grid, then post a follow-up instance (type 24 or 28) whose
 * payload is this instance, so the follow-up reaches the panel one level down.
 */
package unnamed;

import com.bumptech.glide.RequestManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.radio.RadioItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds only an action code and its argument, so the same object can be posted again to repeat its
 * action.
 */
public final class ActionListener implements Runnable {
    /**
     * Argument for the action; its runtime class must match what the case for type expects, or run
     * throws ClassCastException.
     */
    public final Object payload;
    /**
     * Selects the case in run; any value outside 0 to 28 falls to the default case.
     */
    public final int type;

    public ActionListener(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Battery percentage for type 15; stays 0 when the sticky broadcast is missing or its
        // level or scale is unusable.
        int intEquivalent = 0;
        // Set by type 10 only when the holder still belongs to the same request.
        boolean z = false;
        switch (this.type) {
            case 0:
                GridCellView gridCellView = (GridCellView) this.payload;
                // Applies the cell's edge inset to its first child with 0 where types 26 and
                // default pass a corner radius, then finishes the resize with false and lays that
                // child out again.
                FutureUtil.applyInset(gridCellView.getChildAt(0), (int) gridCellView.edgeInset, 0);
                gridCellView.finishResize(false);
                gridCellView.layoutChild(gridCellView.getChildAt(0));
                return;
            case 1:
                // LiveData's post-value step: the value is handed to the observers on this (main)
                // thread. The served LiveData keeps its pending value private, so the step sets the
                // value it holds through the public setValue.
                ((androidx.lifecycle.MutableLiveData) this.payload).setValue(((androidx.lifecycle.LiveData) this.payload).getValue());
                return;
            case 2:
                // The payload unwraps through ElementBox.element and TargetRef.target to the
                // controller, and the label text is rebuilt from the controller each run.
                StatusLabelController labelController = (StatusLabelController) ((TargetRef) ((ElementBox) this.payload).element).target;
                ((TextView) labelController.binding.labelView).setText(labelController.buildLabel());
                return;
            case 3:
                Pair2 pair = (Pair2) this.payload;
                ((ViewGroup) pair.second).removeView((View) pair.first);
                return;
            case 4:
                // Types 4 and 5 end in the same slider refresh; only the wrapper holding the page
                // differs (a WidgetStackHandler delegate here, a UiActionRunnable receiver in type
                // 5).
                LockedAppsAddPage.refreshSlider((LockedAppsAddPage) ((WidgetStackHandler) ((MultiTaskRunnable2) this.payload).target).delegate);
                return;
            case 5:
                LockedAppsAddPage.refreshSlider((LockedAppsAddPage) ((UiActionRunnable) this.payload).receiver);
                return;
            case 6:
                ((LockAndSummaryFragment) this.payload).pushPage(R.string.locked_apps_add_page_title);
                return;
            case 7:
                OverlayController overlayController = (OverlayController) this.payload;
                // The overlay is held weakly and may already be gone; removal is then skipped, but
                // the pending task below is cancelled in both cases.
                View view = (OverlayView) overlayController.viewRef.get();
                if (view != null) {
                    Rect rect = ViewUtils.tempRect;
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
                ThreadUtils.cancelRunnable(overlayController.pendingTask);
                return;
            case 8:
                MetaCleanupTask metaCleanupTask = (MetaCleanupTask) this.payload;
                HomeMetadataRepository homeMetadataRepository = metaCleanupTask.listener;
                // For each folder id, gathers the items stored in that container plus the folder's
                // own record when it exists. Example: ids [5, 9] where folder 5 holds two items
                // and folder 9 holds none, both folders existing, give 2 + 1 + 0 + 1 = 4 entities.
                ArrayList folderIds = metaCleanupTask.folderIds;
                ArrayList items = new ArrayList();
                Iterator it = folderIds.iterator();
                while (it.hasNext()) {
                    long longValue = ((Long) it.next()).longValue();
                    items.addAll(homeMetadataRepository.listByContainer(longValue));
                    LauncherItemEntity byId = homeMetadataRepository.getById(longValue);
                    if (byId != null) {
                        items.add(byId);
                    }
                }
                // An empty list skips the save; otherwise everything is saved in one asynchronous
                // batch with no callback.
                if (!items.isEmpty()) {
                    // Throws NullPointerException here if the task carries no repository, before
                    // the static save is reached.
                    homeMetadataRepository.getClass();
                    HomeMetadataRepository.saveAllAsync(items, (Callback2) null);
                    return;
                }
                return;
            case 9:
                MetroScreen desktopController = (MetroScreen) this.payload;
                // Refreshes settings and reposts itself after 1000 ms; the first run after the
                // screen is destroyed or its window hidden ends the loop, and only a new post
                // starts it again.
                if (!desktopController.destroyed && desktopController.windowVisible) {
                    desktopController.onSettingsChanged();
                    desktopController.postDelayed(this, 1000L);
                    return;
                }
                return;
            case 10:
                MacDigest macDigest = (MacDigest) this.payload;
                IconTextViewHolder iconTextViewHolder = (IconTextViewHolder) macDigest.payload;
                String str = (String) macDigest.macHolder;
                int i = macDigest.tagSize;
                // The color applies only while the holder is still on the same request: its
                // counter must equal the stored tag size and its current key must equal the stored
                // string, null matching null. A late result, such as counter 4 against a tag of 3,
                // is dropped.
                if (iconTextViewHolder.requestCounter == i) {
                    String str2 = iconTextViewHolder.currentKey;
                    if (str != null ? str.equals(str2) : str2 == null) {
                        z = true;
                    }
                }
                if (z) {
                    ((IconTextViewHolder) macDigest.payload).placeholder.setColor(((AppInfo) macDigest.callback).getRank());
                    return;
                }
                return;
            case 11:
                ComponentContext activity = ((NotificationListAdapter) ((AdapterHolder) this.payload).adapter).context;
                WeakReference weakReference = PrivateSpaceDialogs.dialogRef;
                // Where private space is unsupported, any open dialog is dismissed and the
                // reference reset to an empty one, so later lookups find no dialog; otherwise
                // dialog kind 0 is shown for the adapter's context.
                if (!PrivateSpaceHelper.isPrivateSpaceSupported()) {
                    CommonDialog commonDialog = (CommonDialog) PrivateSpaceDialogs.dialogRef.get();
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    PrivateSpaceDialogs.dialogRef = new WeakReference<>(null);
                    return;
                }
                PrivateSpaceDialogs.show(0, activity);
                return;
            case 12:
                ComponentContext componentContext = (ComponentContext) ((MultiTypeHolder3) this.payload).target;
                if (!AppUtils3.isActivityDestroyed(componentContext) && !AppUtils3.isActivityDestroyed(componentContext)) {
                    // The prompt is stored as handled before the dialog is built, so the flag is
                    // saved whether or not the user answers.
                    CacheStore.getInstance().putAsync(Boolean.TRUE, "minimal_pinned_apps_initial_prompt_handled");
                    CommonDialog commonDialog2 = new CommonDialog(Objects.requireNonNull((BaseActivity) componentContext));
                    // Dialog content: title, message, confirm and cancel string resources, each in
                    // its own ValueParser, plus a FolderContentLoader built on the same context.
                    StateHolder3 content = new StateHolder3();
                    (content.pending = new ValueParser()).position = R.string.initial_pinned_apps_prompt_title;
                    (content.active = new ValueParser()).position = R.string.initial_pinned_apps_prompt_message;
                    (content.queued = new ValueParser()).position = R.string.initial_pinned_apps_prompt_confirm;
                    (content.paused = new ValueParser()).position = R.string.initial_pinned_apps_prompt_cancel;
                    content.pendingTransform = new FolderContentLoader(componentContext);
                    commonDialog2.setContent(content);
                    ((BaseLauncherActivity) componentContext).attachToLauncher(commonDialog2);
                    return;
                }
                return;
            case 13:
                MinimalWidgetPage minimalWidgetPage = (MinimalWidgetPage) ((TaggedHolder3) this.payload).secondary;
                // Marks the page dirty, sets its column span to 0 and updates the host's clip
                // bounds; when the span actually changes, the bounds are updated twice.
                minimalWidgetPage.dirty = true;
                int max = Math.max(0, 0);
                if (minimalWidgetPage.columnSpan != max) {
                    minimalWidgetPage.columnSpan = max;
                    MinimalWidgetPanel minimalWidgetPanel = minimalWidgetPage.host;
                    if (minimalWidgetPanel != null) {
                        minimalWidgetPanel.updateClipBounds();
                    }
                }
                MinimalWidgetPanel minimalWidgetPanel2 = minimalWidgetPage.host;
                if (minimalWidgetPanel2 != null) {
                    minimalWidgetPanel2.updateClipBounds();
                    return;
                }
                return;
            case 14:
                AppDrawerFragment appDrawerFragment = (AppDrawerFragment) this.payload;
                appDrawerFragment.refreshContent();
                BaseActivity baseActivity = appDrawerFragment.presenter;
                // After the content refresh, and only while the presenter activity is alive, a
                // kind 21 task wrapped in a kind 23 task goes to the database's background runner.
                if (baseActivity != null && !AppUtils3.isActivityDestroyed(baseActivity)) {
                    MultiTypeHolder3 task = new MultiTypeHolder3(21, baseActivity);
                    LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, task));
                    return;
                }
                return;
            case 15:
                MultiBatteryView multiBatteryView = (MultiBatteryView) this.payload;
                if (!multiBatteryView.batteryItems.isEmpty()) {
                    BatteryItem entry = (BatteryItem) multiBatteryView.batteryItems.get(0);
                    // Registering a null receiver for the sticky battery intent returns the last
                    // broadcast without subscribing to later ones.
                    Intent registerReceiver = multiBatteryView.getContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    if (registerReceiver != null) {
                        int intExtra = registerReceiver.getIntExtra("level", -1);
                        int intExtra2 = registerReceiver.getIntExtra("scale", -1);
                        if (intExtra >= 0 && intExtra2 > 0) {
                            // Percentage is level times 100 over scale, truncated: level 37 of
                            // scale 50 gives 74.
                            intEquivalent = (int) ((((float) intExtra) * 100.0f) / ((float) intExtra2));
                        }
                    }
                    // Only the first battery item is updated, and the view is redrawn only when
                    // its value changed.
                    if (entry.level != intEquivalent) {
                        entry.level = intEquivalent;
                        multiBatteryView.invalidate();
                    }
                }
                // Reposts every 30 seconds even when the item list is empty.
                multiBatteryView.mainHandler.postDelayed(this, 30000L);
                return;
            case 16:
                LauncherUtils.openNotificationListenerSettings(((PermissionPage) this.payload).getHostActivity());
                return;
            case 17:
                // ProgressInterpolatedPage.canSwipeBack's end: its progress is back at 0, the window goes
                // (as TaskRunnable4 kind 28 ends OverscrollCarouselView's).
                ((WindowContainerView) this.payload).notifyWindowDismiss();
                return;
            case 18:
                StateReceiver stateReceiver = (StateReceiver) this.payload;
                // Acts only when the profile state is 2; for the PrivateSpaceFolder key it first
                // clears the unlocked flag, marks the check done and restarts the lock timer with
                // reason systemUnlock, then runs the pending callbacks and this receiver's
                // callback.
                if (PrivateSpaceHelper.getProfileState() == 2) {
                    if (TextUtils.equals(stateReceiver.key, "PrivateSpaceFolder")) {
                        PrivateSpaceHelper.unlocked = false;
                        PrivateSpaceHelper.unlockChecked = true;
                        PrivateSpaceHelper.updateLockTimer("systemUnlock");
                    }
                    PrivateSpaceHelper.runPendingCallbacks();
                    stateReceiver.callback.run();
                    return;
                }
                return;
            case 19:
                RestoreCallback restoreCallback = (RestoreCallback) this.payload;
                // Reports a restore that timed out as an unverified entitlement with code -70, its
                // backend name and a timeout detail.
                EntitlementState event = EntitlementState.unverified(-70, "entitlement_backend");
                event.detail = "restore_watchdog_timeout";
                restoreCallback.onResult(event);
                return;
            case 20:
                RadioItem radioItem = (RadioItem) this.payload;
                ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) radioItem.getLayoutParams();
                // Start and end margins come from the same dimension resource; the params must be
                // LinearLayout params or the cast fails, and setting them back is what requests
                // the new layout.
                marginLayoutParams.setMarginStart(util.DensityUtils.getDimen(R.dimen.primary_item_icon_padding_h));
                marginLayoutParams.setMarginEnd(util.DensityUtils.getDimen(R.dimen.primary_item_icon_padding_h));
                radioItem.setLayoutParams(marginLayoutParams);
                return;
            case 21:
                RequestManager requestManager = (RequestManager) this.payload;
                // The manager registers itself as a listener on its own lifecycle. The served
                // RequestManager keeps its lifecycle to itself and does this registration when it
                // is built, so there is nothing left to add here.
                return;
            case 22:
                TouchTracker touchTracker = (TouchTracker) this.payload;
                // Hands the tracker's current point to the scroll state as event code 6.
                PointF lastOffset = ((PointSource) touchTracker.file).getPoint();
                ((RewardRequest) touchTracker.scrollState).handleTouch(6, lastOffset);
                return;
            case 23:
                ((SearchBarWidget) this.payload).refreshBar();
                return;
            case 24:
                // The payload is the type 26 instance that posted this one, so the panel is its
                // payload.
                SearchSuggestionsPanel suggestionBoard = (SearchSuggestionsPanel) ((ActionListener) this.payload).payload;
                suggestionBoard.gridContainer.setContainerTag("suggestionBoard");
                // An invisible grid becomes GONE and stops taking layout space; a visible grid is
                // left as it is.
                if (suggestionBoard.gridContainer.getVisibility() == View.INVISIBLE) {
                    suggestionBoard.gridContainer.setVisibility(View.GONE);
                    return;
                }
                return;
            case 25:
                ComponentContext hostContext = (ComponentContext) ((BoardLaunchTask) this.payload).board.host;
                HashMap hashMap = PrivateSpaceHelper.availableCallbacks;
                // Posts a kind 20 task to the main thread with the board host's context.
                ThreadUtils.runOnMain(new DispatchTask8(20, hostContext));
                return;
            case 26:
                SearchSuggestionsPanel suggestionBoard2 = (SearchSuggestionsPanel) this.payload;
                View view2 = suggestionBoard2.gridContainer;
                // Clips the board inset left and right by 20% of the smaller side, with a corner
                // radius of half the screen size (a 400x600 board gets an inset of 80). The
                // follow-up is posted so it runs after this.
                FutureUtil.applyInset(view2, (int) (((float) Math.min(view2.getHeight(), view2.getWidth())) * 0.2f), ((BaseActivity) (ComponentContext) suggestionBoard2.context).getResources().getDisplayMetrics().widthPixels / 2);
                view2.post(new ActionListener(24, this));
                return;
            case 27:
                ((SearchSuggestionsPanel) ((GradientRenderer) this.payload).owner).onPostDelay();
                return;
            case 28:
                // As in type 24, the payload is the default-case instance that posted this one.
                SearchSuggestionsPanel searchSuggestionsPanel3 = (SearchSuggestionsPanel) ((ActionListener) this.payload).payload;
                searchSuggestionsPanel3.gridContainer.setContainerTag("suggestionBoard");
                searchSuggestionsPanel3.run();
                return;
            default:
                SearchSuggestionsPanel searchSuggestionsPanel4 = (SearchSuggestionsPanel) this.payload;
                View view3 = searchSuggestionsPanel4.gridContainer;
                // Same as type 26 but with 10% of the smaller side, so a 400x600 board gets an inset of 40.
                // It chains to type 28 instead of 24.
                FutureUtil.applyInset(view3, (int) (((float) Math.min(view3.getHeight(), view3.getWidth())) * 0.1f), ((BaseActivity) (ComponentContext) searchSuggestionsPanel4.context).getResources().getDisplayMetrics().widthPixels / 2);
                view3.post(new ActionListener(28, this));
                return;
        }
    }
}

/*
 * Each run performs one job picked by mode on target, cast to the type that mode expects; a target
 * of another type throws ClassCastException. There are 29 branches: cases 0 to 27 plus a default
 * for any other mode. Case 11 comes after 16, which does not affect dispatch. The jobs are
 * separate callbacks posted from elsewhere. They include theme rail transitions, widget repair,
 * wallpaper receiver setup, cache expiry and emoji typeface loading. The default branch reads a
 * producer's state and delivers it to a consumer on the thread the consumer's mode names.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RunnableTask3 implements Runnable {
    public final Object target;
    public final int mode;

    public RunnableTask3(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Loads the emoji typeface and reports the outcome through the provider's loaderCallback:
     * onSuccess on success, onFailure for any throwable, including a non-zero result code or a
     * missing file. It returns at once if no callback is set. cleanUp runs after the report on
     * both paths.
     */
    private final void loadEmojiTypeface() {
        EmojiFontProvider provider = (EmojiFontProvider) this.target;
        // The callback is checked under provider.lock, as are both reads of loaderCallback further
        // down. The font fetch and typeface building run outside the lock.
        synchronized (provider.lock) {
            if (provider.loaderCallback == null) {
                return;
            }
        }
        try {
            androidx.core.provider.FontsContractCompat.FontInfo request = provider.fetchFont();
            int resultCode = request.getResultCode();
            if (resultCode == 2) {
                Object lockObj = provider.lock;
                synchronized (lockObj) {
                }
            }

            // Only result code 0 counts as success. Every other code, including 2, is thrown below
            // and ends in onFailure.
            if (resultCode == 0) {
                GridLayoutResult result;
                try {
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    Context context = provider.context;
                    androidx.core.provider.FontsContractCompat.FontInfo[] fonts = new androidx.core.provider.FontsContractCompat.FontInfo[]{request};
                    // The Typeface is built from the single FontInfo, and the same font URI is
                    // memory-mapped into a ByteBuffer. Both are needed, and a null from either
                    // throws and ends in onFailure.
                    Typeface typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                    java.nio.ByteBuffer buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(provider.context, null, request.getUri());
                    if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }

                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        // The served emoji2 finds the metadata table in the font; its flatbuffer starts at
                        // the position of the buffer the served list keeps.
                        result = new GridLayoutResult(typeface, new EmojiMetadataTable(androidx.emoji2.text.MetadataRepo.create(typeface, buffer).getMetadataList().getByteBuffer()));

                    } finally {
                        Trace.endSection();
                    }

                } finally {
                    // The nested finally blocks close both trace sections even when building the
                    // metadata throws, so begin and end calls stay paired.
                    Trace.endSection();
                }

                // onSuccess runs while provider.lock is held. cleanUp only runs after the lock is
                // released.
                synchronized (provider.lock) {
                    ToastUtil callback = provider.loaderCallback;
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                provider.cleanUp();
                return;

            } else {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

        } catch (Throwable e) {
            // Catching Throwable means errors, not just exceptions, raised anywhere in fetching or
            // building also reach onFailure.
            synchronized (provider.lock) {
                ToastUtil callback = provider.loaderCallback;
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            provider.cleanUp();
            return;
        }

    }

    @Override
    public final void run() {
        switch (this.mode) {

            case 0: {
                ThemeRailTransition rail = (ThemeRailTransition) target;
                ThemeCardLayout card = rail.state;
                // Only acts in phase 2 with a card present. The card's one-shot readiness listener
                // is cleared before the transition starts.
                if (rail.phase == 2 && card != null) {
                    card.themeSwatch = null;
                    rail.startTransition(card, 320L);
                }
                break;
            }

            case 1: {
                CurrentThemePage host = (CurrentThemePage) target;
                host.updateDragState();
                break;
            }

            case 2: {
                DefaultTokenRefresher refresher = (DefaultTokenRefresher) target;
                DefaultTokenRefresher.b(refresher);
                break;
            }

            // GONE also takes the bubble out of layout, not just out of sight.
            case 3: {
                AppListView listView = (AppListView) target;
                listView.bubbleView.setVisibility(View.GONE);
                break;
            }

            case 4: {
                ((DesktopIconsFragment) target).loadDesktopIcons();
                break;
            }

            case 5: {
                RoundedBackground background = (RoundedBackground) target;
                background.container.setForeground(null);
                break;
            }

            // holder.primary must be an Activity, and it is the context the billing manager is
            // opened from.
            case 6: {
                DynamicHolder holder = (DynamicHolder) target;
                Activity activity = (Activity) holder.primary;
                BillingNavigator.openBillingManager(activity);
                break;
            }

            // The pending state is applied only to a widget that is not released, has a pending
            // state and is attached. pendingState is not cleared here.
            case 7: {
                LauncherWidgetBase widget = (LauncherWidgetBase) target;
                if (!widget.released && widget.pendingState != null && widget.view.isAttachedToWindow()) {
                    widget.applyState(widget.pendingState);
                }
                break;
            }

            // Labels are gathered into map through FilteredMapCollector mode 0, and the map is
            // handed to TaskRunner mode 23 on the UI thread right after requestAll returns.
            case 8: {
                GesturePageHandler page = (GesturePageHandler) target;
                HashMap map = new HashMap();
                AppLabelRepository repo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                repo.requestAll(new FilteredMapCollector(map, 0));
                ThreadUtils.runOnUiThread(new TaskRunner(23, page, map));
                break;
            }

            case 9: {
                // Any view: it asks its parents to bring its whole area on screen.
                View base2 = (View) target;
                Rect rect = new Rect(0, 0, base2.getWidth(), base2.getHeight());
                base2.requestRectangleOnScreen(rect, true);
                break;
            }

            // The keyboard is requested only while inputView still has focus. SHOW_IMPLICIT marks
            // the request as not explicitly made by the user.
            case 10: {
                ValueProviderWrapper wrapper = (ValueProviderWrapper) target;
                View inputView = wrapper.inputView;
                InputMethodManager inputManager = wrapper.context.getSystemService(InputMethodManager.class);
                if (inputManager != null && inputView.hasFocus()) {
                    inputManager.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }

            case 12: {
                HighlightItem item = (HighlightItem) target;
                HighlightItem.refresh(item);
                break;
            }

            case 13: {
                // The widgets were reloaded (DeskWidgetPinner's retryHandler): each desk widget
                // placeholder (type 20001) whose source widget is bound again is repaired.
                DeskWidgetPinner holder = (DeskWidgetPinner) target;
                DeskActionHandler dispatcher = holder.store;
                boolean hasFreeze = holder.placing;
                // While placing nothing happens, and pendingRequests is not cleared either.
                if (hasFreeze) {
                    break;
                }

                // With no current sync result the repair loop is skipped, but the pending requests
                // and the state are still reset below.
                DeskSyncResult state = dispatcher.getCurrentItem();
                if (state != null) {
                    for (LauncherItemEntity item : (Collection<LauncherItemEntity>) state.metadataById.values()) {
                        // Only items of type 20001 whose source widget is bound are restored.
                        if (item.itemType == 20001 && holder.isWidgetBound(item)) {
                            long id = item.id;
                            holder.repairWidget(ProviderUtils.getSourceWidgetId(item), id, false);
                        }
                    }
                }

                holder.pendingRequests.clear();
                // The same reset RepairTask does when a repair ends.
                dispatcher.state.setValue(null);
                break;
            }

            case 14: {
                DeviceStateReceiver receiver = (DeviceStateReceiver) target;
                DnaLauncher launcher = receiver.launcher;
                launcher.refreshLauncher();
                break;
            }

            // Mode 15 registers taskQueue for wallpaper-change broadcasts. API 33 and up goes
            // through ApiCompat2; older releases call registerReceiver directly.
            case 15: {
                DnaLauncherApp app = (DnaLauncherApp) target;
                AtomicBoolean setup = DnaLauncherApp.initGuard;
                IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
                int sdkInt = Build.VERSION.SDK_INT;
                SystemEventReceiver receiver = app.taskQueue;
                if (sdkInt >= 33) {
                    ApiCompat2.registerAppReceiver(app, receiver, filter);
                } else {
                    app.registerReceiver(receiver, filter);
                }

                WallpaperCache cache = WallpaperCache.getInstance();
                boolean hasPending;
                synchronized (cache.lock) {
                    // A refresh counts as pending if one is flagged or any update time was
                    // recorded. For example, refreshPending=false with lastUpdateTime=0 means no
                    // pending work, and the case ends.
                    if (!cache.refreshPending && cache.lastUpdateTime == 0L) {
                        hasPending = false;
                    } else {
                        hasPending = true;
                    }
                }

                if (!hasPending) {
                    break;
                }

                WallpaperCache firstCache = WallpaperCache.getInstance();
                // The cache is cleared whenever work is pending, even when the mode check below
                // skips adding the callback.
                firstCache.clear();
                // The wallpaper is applied only when the sanitized layout mode is non-zero (as the
                // wallpaper-changed receiver does).
                if (ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode()) != 0) {
                    firstCache.addCallback(null);
                }
                break;
            }

            case 16: {
                DnaSettingSpinner spinner = (DnaSettingSpinner) target;
                TextInputLayout layout = spinner.inputLayout;
                if (layout != null) {
                    // The box stroke takes the accent color of the spinner's context. A spinner
                    // without inputLayout is left unchanged.
                    layout.setBoxStrokeColorStateList(ColorStateList.valueOf(ClampMath.getAccentColor(spinner.getContext())));
                }
                break;
            }

            // Mode 11 expires entries that have been stored for 5000 ms or more of uptime, then
            // calls scheduleNext.
            case 11: {
                EntryExpiryTracker holder2 = (EntryExpiryTracker) target;
                long currentTime = SystemClock.uptimeMillis();
                KeyedEntryCache index = holder2.cache;
                ArrayList<Entry> expired = new ArrayList<>();
                LinkedHashMap entries = index.entries;
                // The loop runs over a copy of the values, so removing from entries inside it
                // cannot throw ConcurrentModificationException.
                ArrayList<Entry> snapshot = new ArrayList<>(entries.values());

                for (Entry entry : snapshot) {
                    // For example, an entry stamped at 1000 expires when uptime reaches 6000
                    // (exactly 5000 old), but at 5999 it stays.
                    if (currentTime - entry.timestamp >= 5000L) {
                        entries.remove(entry.id);
                        expired.add(entry);
                    }
                }

                // Expired ids are also removed from activeEntries, so both collections lose the
                // same ids.
                for (Entry entry : expired) {
                    holder2.activeEntries.remove(entry.id);
                }

                // lastHit and lastHitInfo are cleared together under the same 5000 ms rule,
                // measured from lastHitTime.
                if (holder2.lastHit != null) {
                    long t = currentTime - holder2.lastHitTime;
                    if (t >= 5000L) {
                        holder2.lastHit = null;
                        holder2.lastHitInfo = null;
                    }
                }

                // State is updated and the next check scheduled before the listener runs, so the
                // listener sees the pruned collections. It is called only when something expired.
                holder2.updateState();
                holder2.scheduleNext();
                if (!expired.isEmpty()) {
                    holder2.listener.onExpired(expired);
                }
                break;
            }

            // The new popup state is reported first and stored afterwards, so popupShowing still
            // holds the previous value while onPopupStateChanged runs.
            case 17: {
                ValueHolder3 holder3 = (ValueHolder3) target;
                boolean popup = holder3.dropdownView.isPopupShowing();
                holder3.onPopupStateChanged(popup);
                holder3.popupShowing = popup;
                break;
            }

            case 18: {
                // Preview bounds are updated before the overlay, so the overlay uses the new
                // bounds.
                EdgeAdjustDialog adjustDialog = (EdgeAdjustDialog) target;
                adjustDialog.updatePreviewBounds();
                adjustDialog.updateOverlay();
                break;
            }

            case 19: {
                // Posted by setSourceBitmap: fits the new bitmap once the view is laid out.
                ZoomableImageView imageView = (ZoomableImageView) target;
                imageView.fitImageToView();
                break;
            }

            // A follow-up sync is flagged only while one is running; when idle, this case does
            // nothing.
            case 20: {
                StateSyncController controller = (StateSyncController) target;
                if (controller.syncing) {
                    controller.syncRequested = true;
                }
                break;
            }

            case 21: {
                FirstRunModeView modeView = (FirstRunModeView) target;
                // The finished switch animation is dropped (as releaseCurrentLayout does).
                modeView.listener = null;
                // The ghost sits straight in the phone frame: it is its own container here.
                modeView.phoneScreen.setVisibility(View.INVISIBLE);
                TouchHintView hintView = modeView.phoneScreen;
                // The field is cleared after recycle, so a repeated run finds null and does not
                // recycle the bitmap twice.
                Bitmap bitmap = hintView.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    hintView.bitmap = null;
                }

                hintView.progress = 1.0F;
                hintView.pulse = 1.0F;
                hintView.setVisibility(View.INVISIBLE);
                break;
            }

            case 22: {
                ValueHolder4 holder4 = (ValueHolder4) target;
                EntitlementState state = (EntitlementState) holder4.value;
                Context context = state.appContext;
                // Only a holder that is still the active request triggers a refresh, so a
                // superseded request does nothing. A null appContext also skips the refresh.
                if (state.activeRequest == holder4 && context != null) {
                    state.refresh(context);
                }
                break;
            }
            case 23: {
                RestoreMembershipDialog dialog = (RestoreMembershipDialog) target;
                // Dismisses the dialog if it shows and drops its queued steps.
                dialog.reset();
                break;
            }

            case 24: {
                FirstRunPreviewHost host = (FirstRunPreviewHost) target;
                // Marked ready and the callback run only once setMode has built the scene.
                if (host.scene != null) {
                    host.scheduled = true;
                    Runnable runnable = host.onPreviewData;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                break;
            }

            case 25: {
                // The shared launcher preview: its picture is cleared and it leaves its parent.
                LauncherPreview callbackHolder = (LauncherPreview) target;
                // An empty 1 by 1 recording replaces whatever the picture held before.
                callbackHolder.picture.beginRecording(1, 1);
                callbackHolder.picture.endRecording();
                ViewParent parent = callbackHolder.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    // removeViewInLayout does not request a layout pass, so the parent is
                    // invalidated explicitly to redraw without the preview.
                    group.removeViewInLayout(callbackHolder);
                    group.invalidate();
                }
                break;
            }

            // Mode 26 runs target as a Runnable on whatever thread is running this task.
            case 26:
                ((Runnable) target).run();
                break;

            case 27: {
                loadEmojiTypeface();
                break;
            }

            default: {
                // The producer and the consumer: TaskDispatcher2.dispatchTask's secondary and
                // primary, or HoloGridController.forceLoad's holder and data.
                Object producer;
                Object consumer;
                if (target instanceof HoloGridController) {
                    producer = ((HoloGridController) target).holder;
                    consumer = ((HoloGridController) target).data;
                } else {
                    TaskDispatcher2 dispatcher = (TaskDispatcher2) target;
                    producer = dispatcher.secondary;
                    consumer = dispatcher.primary;
                }
                Object result = null;
                // If getState throws, the trace is printed and the consumer is still sent a null
                // result.
                try {
                    result = ((SwipeDragCallback) producer).getState();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The consumer's mode (as dispatchTask reads the producer's) picks the thread.
                SwipeDragCallback runnable = (SwipeDragCallback) consumer;
                int threadMode = runnable.maxDragScroll;
                DispatchRunnable10 task = new DispatchRunnable10(7, runnable, result);
                // threadMode 0 delivers in the background, 1 in parallel, 2 on the serial queue
                // and 3 on the UI thread. Any other value never delivers the result.
                if (threadMode != 0) {
                    if (threadMode != 1) {
                        if (threadMode != 2) {
                            if (threadMode == 3) {
                                ThreadUtils.runOnUiThread(task);
                            }
                        } else {
                            ThreadUtils.executeSerial(task);
                        }
                    } else {
                        ThreadUtils.executeParallel(task);
                    }
                } else {
                    ThreadUtils.runInBackground(task);
                }
                break;
            }
        }

    }
}

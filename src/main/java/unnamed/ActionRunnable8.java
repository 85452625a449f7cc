/*
 * Runs one of several deferred actions chosen by kind, and each kind reads target, payload, flag
 * and extra in its own way. Kinds 3 and 4, and the default branch (kind 5 and any unlisted value),
 * hand a UserPropertyRecord and an optional parcelable to an EventUploader's service. Kind 2 sizes
 * a ThemePreviewFragment's bottom sheet, kind 1 launches an intent or a shortcut, and kind 0
 * writes a hidden flag under a store's lock and then fires a callback. The fields are set once in
 * a constructor and are only read in run.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class ActionRunnable8 implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;
    public final Object extra;
    public final Object target;

    /**
     * General constructor, which keeps kind as given; it is the only way to build kinds 0, 3 and
     * 4, so the objects passed must match the casts that kind makes in run.
     */
    public ActionRunnable8(final Object target, final Object payload, final boolean flag, final Object extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Builds kind 5, which run handles in its default branch; requireNonNull makes a null uploader
     * fail here, at construction, instead of when the task runs.
     */
    public ActionRunnable8(final EventUploader target, final UserPropertyRecord payload, final boolean flag, final ConditionalProperty extra) {
        Objects.requireNonNull(target);
        this.kind = 5;
        this.payload = payload;
        this.flag = flag;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Builds kind 1: when flag is true run launches the Intent in payload's first slot, otherwise
     * the ShortcutInfo in extra, and only the value that flag selects is cast.
     */
    public ActionRunnable8(final ShortcutIconView target, final boolean flag, final GridLayoutResult payload, final ShortcutInfo extra) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds kind 2; in run, flag selects the expanded sizing path.
     */
    public ActionRunnable8(final ThemePreviewFragment target, final Dialog2 payload, final FrameLayout extra, final boolean flag) {
        this.kind = 2;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // With no service, the record is dropped after an error log. Otherwise the
            // ConditionalProperty in extra is sent, or null when flag is set, and afterServiceCall
            // follows the send.
            default: {
                final EventUploader eventUploader2 = (EventUploader)this.target;
                final UploadService service2 = eventUploader2.service;
                if (service2 == null) {
                    final LogService log2 = ((ComponentContext2)eventUploader2.context).log;
                    ComponentContext2.checkInitialized(log2);
                    log2.error.log("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                final UserPropertyRecord userPropertyRecord2 = (UserPropertyRecord)this.payload;
                BaseParcelable extra2;
                if (!this.flag) {
                    extra2 = (ConditionalProperty)this.extra;
                }
                else {
                    extra2 = null;
                }
                eventUploader2.sendToService(service2, extra2, userPropertyRecord2);
                eventUploader2.afterServiceCall();
                return;
            }
            // Kind 4 repeats the default branch; only the log text differs, and extra is cast to a
            // plain BaseParcelable.
            case 4: {
                final EventUploader eventUploader3 = (EventUploader)this.target;
                final UploadService service3 = eventUploader3.service;
                if (service3 == null) {
                    final LogService log3 = ((ComponentContext2)eventUploader3.context).log;
                    ComponentContext2.checkInitialized(log3);
                    log3.error.log("Discarding data. Failed to send event to service");
                    return;
                }
                final UserPropertyRecord userPropertyRecord3 = (UserPropertyRecord)this.payload;
                BaseParcelable extra3;
                if (!this.flag) {
                    extra3 = (BaseParcelable)this.extra;
                }
                else {
                    extra3 = null;
                }
                eventUploader3.sendToService(service3, extra3, userPropertyRecord3);
                eventUploader3.afterServiceCall();
                return;
            }
            // Kind 3 has the same shape again, with extra read as a UserAttributeRecord.
            case 3: {
                final EventUploader eventUploader4 = (EventUploader)this.target;
                final UploadService service4 = eventUploader4.service;
                if (service4 == null) {
                    final LogService log4 = ((ComponentContext2)eventUploader4.context).log;
                    ComponentContext2.checkInitialized(log4);
                    log4.error.log("Discarding data. Failed to set user property");
                    return;
                }
                final UserPropertyRecord userPropertyRecord4 = (UserPropertyRecord)this.payload;
                BaseParcelable extra4;
                if (!this.flag) {
                    extra4 = (UserAttributeRecord)this.extra;
                }
                else {
                    extra4 = null;
                }
                eventUploader4.sendToService(service4, extra4, userPropertyRecord4);
                eventUploader4.afterServiceCall();
                return;
            }
            // Kind 2 applies the sheet background, then chooses between a full-height, draggable
            // sheet and a fixed-height sheet sized to its measured content.
            case 2: {
                final ThemePreviewFragment tr = (ThemePreviewFragment)this.target;
                final Dialog2 panel = (Dialog2)this.payload;
                final FrameLayout sheetContent = (FrameLayout)this.extra;
                final boolean expanded = this.flag;
                tr.applySheetBackground(panel, sheetContent, expanded);
                final ViewGroup.LayoutParams layoutParams = sheetContent.getLayoutParams();
                final BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetContent);
                behavior.setHideable(true);
                behavior.setFitToContents(true);
                final int max = Math.max(1, tr.w().getResources().getDisplayMetrics().heightPixels);
                // Example with a 2000-pixel screen, where dipToPx gives 180 for 72, 700 for 280
                // and 900 for 360: when not expanded, available = 1820, expandedHeight = 1820,
                // maxPeek = 1820, peekHeight = min(1820, max(900, 1160)) = 1160, and compactHeight
                // = max(700, 1160) = 1160.
                final int available = max - (expanded ? 0 : AppUtils5.dipToPx(72.0f));
                final int expandedHeight = Math.max(AppUtils5.dipToPx(280.0f), available);
                final int maxPeek = max - AppUtils5.dipToPx(72.0f);
                final int peekHeight = Math.min(maxPeek, Math.max(AppUtils5.dipToPx(360.0f), Math.round(max * 0.58f)));
                final int compactHeight = Math.max(AppUtils5.dipToPx(280.0f), peekHeight);
                final int measuredHeight = tr.measureSheetContent(sheetContent, expandedHeight);
                // When expanded, the full-height path is taken only if the content nearly fills
                // expandedHeight, within 1 dp. Otherwise it is taken only if the content exceeds
                // compactHeight by more than 16 dp, so in the example measuredHeight must be above
                // 1160 + dipToPx(16).
                if (expanded ? (measuredHeight >= expandedHeight - AppUtils5.dipToPx(1.0f)) : (measuredHeight > compactHeight + AppUtils5.dipToPx(16.0f))) {
                    // -1 is MATCH_PARENT. The peek height is compactHeight, the state is 3
                    // (expanded) or 4 (collapsed) by flag, and collapse is skipped only when
                    // expanded.
                    layoutParams.height = -1;
                    sheetContent.setLayoutParams(layoutParams);
                    behavior.setSkipCollapsed(expanded);
                    behavior.setDraggable(true);
                    behavior.setPeekHeight(compactHeight, true);
                    behavior.setState(expanded ? 3 : 4);
                    // Only the expanded path runs detachCallbacks before it stores the behavior in
                    // sheetBehavior and registers a new ThemeSheetCallback on it.
                    if (expanded) {
                        tr.detachCallbacks();
                        ThemePreviewFragment.setSheetEnabled(sheetContent, true);
                        tr.sheetBehavior = behavior;
                        tr.sheetCallback = new ThemeSheetCallback(tr);
                        behavior.addBottomSheetCallback(tr.sheetCallback);
                    }
                    else {
                        ThemePreviewFragment.setSheetEnabled(sheetContent, true);
                    }
                }
                else {
                    // For shorter content the height is the measured height, but never below 120
                    // dp. The peek height equals it and the state is 3, and setSheetEnabled turns
                    // the sheet off.
                    final int height = layoutParams.height = Math.max(AppUtils5.dipToPx(120.0f), measuredHeight);
                    sheetContent.setLayoutParams(layoutParams);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(true);
                    behavior.setPeekHeight(height, true);
                    behavior.setState(3);
                    if (expanded) {
                        tr.detachCallbacks();
                    }
                    ThemePreviewFragment.setSheetEnabled(sheetContent, false);
                }
                return;
            }
            case 1: {
                final ShortcutIconView shortcutIconView = (ShortcutIconView)this.target;
                if (this.flag) {
                    final Intent intent = (Intent)((GridLayoutResult)this.payload).first;
                    ClampUtils.launchIntent(shortcutIconView.getContext(), intent);
                }
                else {
                    ClampUtils.launchShortcut(shortcutIconView.getContext(), (ShortcutInfo)this.extra);
                }
                return;
            }
            // Kind 0 skips the write for a blank key and only touches writer, which throws if it
            // is null. The Callback2 in extra still runs afterwards whenever it is non-null.
            case 0: {
                final HiddenSetStore writer = ((AbstractHiddenAppStore)this.target).store2;
                final String key = (String)this.payload;
                final boolean hidden = this.flag;
                if (LockKeyIndex.isBlank(key)) {
                    writer.getClass();
                }
                else {
                    final Object lock = writer.writeLock;
                    // The write runs under the writer's lock. A RuntimeException is logged through
                    // logWriteFailure and not rethrown, so the callback still runs after a failed
                    // write.
                    synchronized (lock) {
                        try {
                            ((AbstractHiddenAppStore)writer.callback.target).onHiddenChanged(key, hidden);
                        }
                        catch (final RuntimeException ex) {
                            writer.callback.logWriteFailure(key, hidden, ex);
                        }
                    }
                }
                final Callback2 loadCallback = (Callback2)this.extra;
                if (loadCallback != null) {
                    loadCallback.onEvent();
                }
                return;
            }
        }
    }
}

/*
 * Routes many callback interfaces through one object: each instance pairs an int kind with a
 * target, and every method casts target to the type that method needs before forwarding to it or
 * changing its state. Only onApplyWindowInsets, onDatabaseReady, onCancel2 and applyItems branch
 * on kind. Most other methods expect a TrayLauncher target: the quick panel's brightness, volume,
 * tile, media and notification handlers. Calling a method whose cast does not match the target
 * throws ClassCastException, so the kind and target chosen at construction decide which methods
 * may be called. Notification handlers change the shared NotificationCollector state and then call
 * refreshSelection so the panel redraws from it.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import androidx.core.view.WindowInsetsCompat;
import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository;
import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActionHandlerHost implements ContentQueryProvider, ObjectPredicate, NotificationController, ListChangeCallback, ListCallback, HandleProvider, InsetsHandler, Callback2, PanelActionListener, DatabaseReadyCallback, DataLoader, AssetFetcherProvider, Callback5, ItemsCallback, Consumer3 {
    /**
     * Used as the second factory when the reflective lookup in the kind-only constructor fails.
     */
    public static final MessageInfoFactory2 fallbackInfo = new MessageInfoFactory2(1);
    /**
     * The only column query2 asks for, so its cursors hold just the thumbnail file path.
     */
    public static final String[] PROJECTION = {"_data"};
    public static volatile ActionHandlerHost instance;

    /**
     * Picks the branch in the kind-switching methods; the other methods ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type by each method, so its runtime type must match the methods that are
     * called on this instance.
     */
    public final Object target;
    public ActionHandlerHost(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target: kind 1 gets a composite message-info factory, and any other kind gets
     * an empty CopyOnWriteArrayList.
     */
    public ActionHandlerHost(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Use the descriptor-based factory when it is on the classpath.
                MessageInfoSource ts;
                // Any failure here falls back to fallbackInfo: a missing class, a missing method,
                // a failed invocation or a failed cast.
                try {
                    ts = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception ex) {
                    ts = fallbackInfo;
                }
                // Both sources go to FactoryHolder, with the fixed instance first and the
                // looked-up or fallback one second.
                MessageInfoSource[] factories = {MessageInfoFactory2.INSTANCE, ts};
                FactoryHolder composite = new FactoryHolder(factories);
                Charset charset = Charsets.UTF_8;
                target = composite;
                break;
            default:
                target = new CopyOnWriteArrayList();
                break;
        }
    }

    @Override
    public ObjectWrapper obtainHandle(int i, boolean z) {
        // Wraps the target's handle together with this host, so the caller receives an
        // ObjectWrapper instead of the raw SessionHandle.
        SessionHandle n = ((HandleSource) target).obtainHandle(i, z);
        return new ObjectWrapper(this, n);
    }

    @Override
    public Cursor query2(Uri uri) {
        // The image id is the Uri's last segment, so a Uri ending in /images/media/42 gives
        // whereArgs {"42"}. The caller owns the returned Cursor, which ContentResolver may return
        // as null.
        String[] whereArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", whereArgs, null);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int action = kind;
        Object target = this.target;
        switch (action) {
            case 9:
                // Only the top and bottom of these insets are used below. Each view's padding is
                // rebuilt from the style value, so repeated passes do not accumulate.
                androidx.core.graphics.Insets m = insets.getInsets(7);
                SheetPanel h = (SheetPanel) target;
                // The start edge is 5dp tighter than the rest. With padding 48 and a 24px top
                // inset, the header gets top padding 72.
                h.binding.header.setPaddingRelative(h.style.padding - LauncherUtils.dpToPxInt(5.0F), h.style.padding + m.top, h.style.padding, h.style.padding);
                // With padding 16 and a 48px bottom inset, the body's padding is 16, 8, 16, 52.
                // The footer below uses the same vertical values with no horizontal padding.
                h.binding.body.setPadding(h.style.padding, h.style.padding / 2, h.style.padding, (h.style.padding / 4) + m.bottom);
                h.binding.footer.setPadding(0, h.style.padding / 2, 0, (h.style.padding / 4) + m.bottom);
                return insets;
            case 16:
                FolderEditWindow ho = (FolderEditWindow) target;
                // The keyboard change is reported before the insets are applied, and the insets
                // are still returned unconsumed when insetsFrozen skips them.
                if (ho.keyboardState() != ho.lastKeyboardState) {
                    ho.onKeyboardStateChanged();
                }
                if (!ho.insetsFrozen) {
                    ho.applyInsets(insets);
                }
                return insets;
            default:
                InsetSheetDialog modal = (InsetSheetDialog) target;
                // Each pass replaces the callback with one built from the latest insets. Removing
                // the old one first keeps a single SheetInsetsCallback registered on the behavior.
                if (modal.edgeCallback != null) {
                    modal.behavior.removeBottomSheetCallback(modal.edgeCallback);
                }
                modal.edgeCallback = new SheetInsetsCallback(modal.sheet, insets);
                modal.edgeCallback.attachWindow(modal.getWindow());
                BottomSheetBehavior behavior = modal.behavior;
                SheetInsetsCallback h2 = modal.edgeCallback;
                // addBottomSheetCallback skips a callback that is already registered.
                behavior.addBottomSheetCallback(h2);
                return insets;
        }
    }

    @Override
    public void onPause() {
        // Opens the media session's activity only when the media state prefers the best source and
        // holds a controller. A cancelled or failing PendingIntent is ignored, so a pause never
        // throws from here.
        TrayLauncher cb = (TrayLauncher) target;
        BatteryMediaSource display = cb.owner.overlayHost.appWidgetHelper;
        if (display != null) {
            SearchResultCollector state = (SearchResultCollector) display.state;
            if (state != null && state.preferBest && state.combined != null) {
                PendingIntent pi = ((android.media.session.MediaController) state.combined).getSessionActivity();
                if (pi != null) {
                    try {
                        pi.send();
                    } catch (PendingIntent.CanceledException | RuntimeException ignored) {}
                }
            }
        }
    }

    @Override
    public void setProgress(int progress) {
        // Brightness is written with mode 1 only when query 3 does not return TRUE. The slider
        // then shows the level read back through query 4, which is BrightnessInfo.UNKNOWN's level
        // when that call fails.
        TrayLauncher panel = (TrayLauncher) target;
        SystemSettings controller = panel.system;
        QuickPanelView qpv = panel.view;
        if (controller == null || qpv == null) {
            return;
        }
        // The panel's state keeps only the level, so the automatic flag is read from the settings.
        if (!Boolean.TRUE.equals(SystemSettings.callSafely(new SettingsQuery(3, controller), null))) {
            SystemSettings.runSafely(new SettingsIntWrite(controller, progress, 1));
        }
        BrightnessInfo maxProgress = (BrightnessInfo) SystemSettings.callSafely(new SettingsQuery(4, controller), BrightnessInfo.UNKNOWN);
        // The state object is replaced rather than mutated, and the bound slider rebinds in place.
        qpv.setBrightness(maxProgress.level);
    }

    @Override
    public boolean isActive() {
        // Reports inactive without settings access. Otherwise requestPermission decides, given
        // code 1, the query-3 flag and the display settings screen.
        TrayLauncher panel = (TrayLauncher) target;
        SystemSettings controller = panel.system;
        if (controller == null) {
            return false;
        }
        boolean autoBrightness = Boolean.TRUE.equals(SystemSettings.callSafely(new SettingsQuery(3, controller), null));
        return panel.requestPermission(1, autoBrightness, new String[]{"android.settings.DISPLAY_SETTINGS"});
    }

    /**
     * Lets the tray refresh its state whenever this callback reports a stop.
     */
    @Override
    public void onStop() {
        ((TrayLauncher) target).updateState();
    }

    /**
     * The list-change callbacks here pass their positions and counts unchanged to the adapter's
     * range notifications.
     */
    @Override
    public void onChanged(int fromPos, int count, Object payload) {
        ((RecyclerBaseAdapter) target).notifyRangeChanged(fromPos, count, payload);
    }

    @Override
    public void onStart() {
        // Does nothing while the panel has no view, because the expand call needs the view's
        // Context.
        QuickPanelView panel = (QuickPanelView) ((TrayLauncher) target).settings.view;
        if (panel != null) {
            AppUtils4.expandNotificationPanel(panel.getContext());
        }
    }

    @Override
    public void setBrightness(int brightness) {
        TrayLauncher panel = (TrayLauncher) target;
        SystemSettings controller = panel.system;
        QuickPanelView qpv = panel.view;
        if (controller == null || qpv == null) {
            return;
        }
        // Unlike setProgress, this writes only when query 3 returns TRUE, and it uses write mode
        // 0.
        boolean autoBrightness = Boolean.TRUE.equals(SystemSettings.callSafely(new SettingsQuery(3, controller), null));
        if (autoBrightness) {
            // Keeps the value in 1..255: 300 becomes 255, and 0 or -5 become 1.
            int clamped = Math.max(1, Math.min(255, brightness));
            SystemSettings.runSafely(new SettingsIntWrite(controller, clamped, 0));
        }
        // The slider shows the value read back from settings, not the requested one, so a skipped
        // or refused write leaves the slider at the stored level.
        qpv.setBrightness(controller.readBrightness());
    }

    @Override
    public void setTitle(String title) {
        // The title becomes the current group and, when a reply item is open, that item's draft
        // text.
        NotificationCollector collector = (NotificationCollector)
                ((TrayLauncher) target).settings.provider;
        if (collector == null) {
            return;
        }
        collector.currentGroup = title;
        if (collector.currentItem != null) {
            collector.currentItem.draftText = title;
        }
    }

    @Override
    public void setText(String text) {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        NotificationCollector collector = (NotificationCollector) mgr.provider;
        if (collector == null) {
            return;
        }
        // Toggles membership: a key that is present is removed and an absent one is added, so two
        // calls with "a" leave the set unchanged.
        HashSet cleared = collector.expandedKeys;
        if (!cleared.remove(text)) {
            cleared.add(text);
        }
        mgr.refreshSelection();
    }

    @Override
    public void onItemsReady(LinkedHashSet ids) {
        // The ids are handled on the UI thread by a SelectionTask of kind 22.
        ThreadUtils.runOnUiThread(new SelectionTask(this, ids, false, 22));
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerBaseAdapter) target).notifyRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerBaseAdapter) target).notifyRangeRemoved(position, count);
    }

    @Override
    public void addAction(Notification.Action notifAction) {
        QuickPanelView panel = (QuickPanelView) ((TrayLauncher) target).settings.view;
        if (panel == null) {
            return;
        }
        Context ctx = panel.getContext();
        // An action that needs input gets result 3 and sends nothing here. Only result 2 from
        // sendIntent shows the unavailable toast.
        boolean isShortcut = NotificationActions.needsInput(ctx, notifAction);
        int result = isShortcut ? 3 : NotificationActions.sendIntent(ctx, notifAction.actionIntent, null, false);
        if (result == 2) {
            Toast.makeText(panel.getContext(), R.string.metro_action_center_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new category after the given one (null: the first), from the request's name pair, saved
     * through the request's category store. AppCategory is this version's category row and
     * CategoryIcons.names its known set, as TaggedWrapper2 kind 4 uses them.
     */
    @Override
    public void accept(Object entry) {
        AppCategory src = (AppCategory) entry;
        AppCategory dest = new AppCategory();
        RequestContext req = (RequestContext) target;
        StringPair data = (StringPair) req.source;
        // The target must be a RequestContext whose source is a StringPair and whose listener is
        // an AppCategoryStore.
        AppCategoryStore listener = (AppCategoryStore) req.listener;
        dest.categoryKey = data.first;
        dest.label = data.second;
        // Code and order follow the source entry. A null source gives -1 and 0; a source with
        // code 4 and order 1 gives 5 and 2.
        dest.categoryId = (src == null) ? -1 : src.categoryId + 1;
        dest.order = (src == null) ? 0 : src.order + 1;
        String defaultTitle = (String) req.preferredTitle;
        // The preferred icon name is used only if it is non-empty and a known one. Otherwise it
        // is derived from the key.
        if (!TextUtils.isEmpty(defaultTitle) && CategoryIcons.names.contains(defaultTitle)) {
            dest.iconName = defaultTitle;
        } else {
            dest.iconName = AppCategory.iconForCategoryKey(data.first);
        }
        // Once saved, the store's listeners are told, as after any category change.
        listener.insert(dest, result -> {
            for (Object each : listener.mListeners) {
                ((AppDrawerListener) each).onCategoryChanged();
            }
        });
    }

    @Override
    public boolean hasChannel(String name) {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        NotificationCollector collector = (NotificationCollector) mgr.provider;
        // True only when a collector exists and accepts the key. The selection is refreshed even
        // when there is no collector.
        boolean has = collector != null && collector.addDismissedKey(name);
        mgr.refreshSelection();
        return has;
    }

    @Override
    public void setChannel(String channel) {
        TrayLauncher panel = (TrayLauncher) target;
        SystemSettings controller = panel.system;
        if (controller == null) {
            return;
        }
        // Newer APIs add settings panels (29) and an auto-rotate screen (31) ahead of the older
        // screens.
        int sdk = Build.VERSION.SDK_INT;
        // Settings screens to open for each tile.
        String[] actions;
        // The actions are ordered, with the specific screen before a general fallback. An unknown
        // channel, and "flash", get an empty list.
        switch (channel) {
            case "bt":
                actions = new String[]{"android.settings.BLUETOOTH_SETTINGS"};
                break;
            case "air":
                actions = new String[]{"android.settings.AIRPLANE_MODE_SETTINGS"};
                break;
            case "dnd":
                actions = new String[]{"android.settings.ZEN_MODE_PRIORITY_SETTINGS", "android.settings.SOUND_SETTINGS"};
                break;
            case "hot":
                actions = new String[]{"android.settings.TETHER_SETTINGS", "android.settings.WIRELESS_SETTINGS"};
                break;
            case "loc":
                actions = new String[]{"android.settings.LOCATION_SOURCE_SETTINGS"};
                break;
            case "rot":
                if (sdk >= 31) {
                    actions = new String[]{"android.settings.AUTO_ROTATE_SETTINGS", "android.settings.DISPLAY_SETTINGS"};
                } else {
                    actions = new String[]{"android.settings.DISPLAY_SETTINGS"};
                }
                break;
            case "data":
                if (sdk >= 29) {
                    actions = new String[]{"android.settings.panel.action.INTERNET_CONNECTIVITY", "android.settings.WIRELESS_SETTINGS"};
                } else {
                    actions = new String[]{"android.settings.WIRELESS_SETTINGS"};
                }
                break;
            case "wifi":
                if (sdk >= 29) {
                    actions = new String[]{"android.settings.panel.action.WIFI", "android.settings.WIFI_SETTINGS"};
                } else {
                    actions = new String[]{"android.settings.WIFI_SETTINGS"};
                }
                break;
            case "bsave":
                actions = new String[]{"android.settings.BATTERY_SAVER_SETTINGS"};
                break;
            default:
                actions = new String[0];
                break;
        }
        int opt;
        // Only dnd, rot and flash are toggled in place. Every other channel just opens its
        // settings screens.
        switch (channel) {
            case "dnd":
                opt = 0;
                break;
            case "rot":
                opt = 1;
                break;
            case "flash":
                opt = 2;
                break;
            default:
                opt = -1;
                break;
        }
        switch (opt) {
            case 0: {
                // The state is read again after the write. If it is not the expected one (1 after
                // enabling, 2 after disabling), the settings screen opens instead. For example,
                // current state 2 means enable, and if the state is still 2 afterwards, the
                // priority screen is launched.
                boolean active = Boolean.TRUE.equals(SystemSettings.callSafely(new SettingsQuery(2, controller), null));
                if (panel.requestPermission(2, active, actions)) {
                    int current = controller.stateOf(channel);
                    boolean enable = current != 1;
                    SystemSettings.runSafely(new SettingsToggleWrite(controller, enable, 1));
                    if (controller.stateOf(channel) != (enable ? 1 : 2)) {
                        panel.launchFirstAvailable(actions);
                    }
                }
                break;
            }
            case 1: {
                // Uses the same enable rule as dnd, but with query 3 and toggle mode 0, and
                // without checking the state after the write.
                boolean active = Boolean.TRUE.equals(SystemSettings.callSafely(new SettingsQuery(3, controller), null));
                if (panel.requestPermission(1, active, actions)) {
                    int current = controller.stateOf(channel);
                    boolean enable = current != 1;
                    SystemSettings.runSafely(new SettingsToggleWrite(controller, enable, 0));
                }
                break;
            }
            case 2: {
                // Needs both a callback and a camera id. State 1 turns the torch off and any other
                // state except 3 turns it on.
                DragState torch = panel.flashState;
                if (torch != null) {
                    String cameraId = torch.cameraId;
                    TorchCallback onError = torch.callback;
                    if (onError != null && cameraId != null) {
                        int st = torch.state;
                        // A failed setTorchMode sets state 3, so further taps skip the call while
                        // the state stays 3.
                        if (st != 3) {
                            try {
                                ObjectWrapper mgr = torch.host;
                                boolean on = (st != 1);
                                ((CameraManager) mgr.wrapped).setTorchMode(cameraId, on);
                            } catch (Exception e) {
                                torch.state = 3;
                                torch.onFailure.run();
                            }
                        }
                    }
                }
                break;
            }
            default:
                panel.launchFirstAvailable(actions);
                break;
        }
        // Runs for every channel, including unknown ones, so the tiles always redraw.
        panel.updateState();
    }

    /**
     * Hides the view only while it is attached to a parent, but resets the DeferredView state to 0
     * in every case.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        DeferredView inflater = (DeferredView) target;
        inflater.setState(0);
    }

    public void refreshBlocks() {
        // Runs a HostTask of kind 5 off the main thread.
        ThreadUtils.runInBackground(new HostTask(5, this));
    }

    public void clearDockState() {
        FolderNameForm ui = (FolderNameForm) target;
        FolderEditWindow dock = ui.window;
        // Editing is finished before the soft keyboard is hidden, using the folder window's
        // context.
        dock.finishEditing();
        Context ctx = (Context) ui.window.context;
        InputMethods dismiss = InputMethods.INSTANCE;
        dismiss.hide(ctx);
    }

    @Override
    public void onNotificationClicked(NotificationEntry action) {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        PendingIntent pi = action.contentIntent;
        QuickPanelView panel = (QuickPanelView) mgr.view;
        if (pi == null || panel == null) {
            return;
        }
        // Result 2 shows the unavailable toast and stops here. Result 1 dismisses the entry only
        // when its flags have bit 16 set, the same value as Notification.FLAG_AUTO_CANCEL.
        int result = NotificationActions.sendIntent(panel.getContext(), pi, null, true);
        if (result == 2) {
            Toast.makeText(panel.getContext(), R.string.metro_action_center_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        int flags = action.flags;
        if (result == 1 && (flags & 16) != 0) {
            NotificationCollector collector = (NotificationCollector) mgr.provider;
            if (collector != null) {
                collector.addDismissedKey(action.key);
                mgr.refreshSelection();
            }
        }
    }

    @Override
    public void onMoved(int positionStart, int itemCount) {
        ((RecyclerBaseAdapter) target).notifyMoved(positionStart, itemCount);
    }

    /**
     * Only error code 2 sets the name-required message; other codes leave the field as it is.
     */
    public void showFolderNameError(int errorCode) {
        if (errorCode == 2) {
            FolderNameForm ui = (FolderNameForm) target;
            TextView edit = ui.nameInput;
            FolderEditWindow dock = ui.window;
            edit.setError(((Context) dock.context).getString(R.string.app_drawer_folder_name_required));
        }
    }

    // The action center's rows hand over NotificationItems; each wraps the entry these act on.
    @Override
    public void setContent(NotificationItem item) {
        onNotificationClicked(item.entry);
    }

    // The one int setter of the tray left unmatched: the brightness slider's value.
    @Override
    public void setIcon(int value) {
        setBrightness(value);
    }

    /** The volume slider's value: sets the music volume, then rebinds only the slider (as setBrightness). */
    @Override
    public void setVolume(int volume) {
        TrayLauncher panel = (TrayLauncher) target;
        MultiTypeFactory host = panel.activityHost;
        if (host == null) {
            return;
        }
        // A failed write yields FALSE and that result is discarded, so the slider below is still
        // moved to the requested volume.
        MultiTypeFactory.supplyOr(new SystemSettingSetter(host, volume, 1), Boolean.FALSE);
        if (panel.view != null) {
            panel.view.setVolume(volume);
        }
    }

    @Override
    public void bindAction(NotificationItem item, Notification.Action action) {
        // Both reply callbacks unwrap the row's entry and reuse the entry-based reply handlers.
        startReply(item.entry, action);
    }

    @Override
    public void bindActionWithSource(NotificationItem item, Notification.Action action, String text) {
        submitReply(item.entry, action, text);
    }

    @Override
    public void startReply(NotificationEntry action, Notification.Action notifAction) {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        NotificationCollector collector = (NotificationCollector) mgr.provider;
        if (collector == null) {
            return;
        }
        // Starting a reply points the collector at this entry and its reply options, and clears
        // any open item, group and pending selection before the redraw.
        String id = action.key;
        ArrayList replies = ReplyOptions.from(notifAction);
        collector.currentKey = id;
        collector.currentEntries = replies;
        collector.currentItem = null;
        collector.currentGroup = "";
        collector.selectionPending = false;
        mgr.refreshSelection();
    }

    @Override
    public void onResult(DockGridLayout type) {
        ((Callback5) target).onResult(type);
    }

    @Override
    public void clearActions() {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        QuickPanelView panel = (QuickPanelView) mgr.view;
        NotificationCollector collector = (NotificationCollector) mgr.provider;
        if (collector == null || panel == null) {
            return;
        }
        // Only entries marked clearable are dismissed, and the panel is refreshed once after the
        // loop instead of once per entry.
        for (NotificationEntry binderAction : (List<NotificationEntry>) panel.adapter.state.notifications.entries) {
            if (binderAction.clearable) {
                collector.addDismissedKey(binderAction.key);
            }
        }
        mgr.refreshSelection();
    }

    @Override
    public void submitReply(NotificationEntry action, Notification.Action notifAction, String replyText) {
        AdConsentManager mgr = ((TrayLauncher) target).settings;
        QuickPanelView panel = (QuickPanelView) mgr.view;
        NotificationCollector collector = (NotificationCollector) mgr.provider;
        // The text is trimmed before the check, so "  hi " is sent as "hi" and a blank reply sends
        // nothing.
        replyText = replyText.trim();
        if (panel == null || collector == null || replyText.isEmpty()) {
            return;
        }
        int result = NotificationActions.sendReply(panel.getContext(), notifAction, replyText);
        // Result 3 returns without clearing the selection or refreshing, so the reply stays open.
        if (result == 3) {
            return;
        }
        if (result == 2) {
            Toast.makeText(panel.getContext(), R.string.metro_action_center_unavailable, Toast.LENGTH_SHORT).show();
            collector.clearSelection();
        } else {
            String id = action.key;
            // On success, the sent text is stored under the entry's key before the selection is
            // cleared.
            collector.keyToPackage.put(id, replyText);
            collector.clearSelection();
        }
        mgr.refreshSelection();
    }

    @Override
    public void show2() {
        ((TrayLauncher) target).dismiss(true);
    }

    @Override
    public void onDatabaseReady(LauncherDatabase db) {
        switch (kind) {
            case 17:
                AppDrawerPreviewView preview = (AppDrawerPreviewView) target;
                preview.post(new ObfuscatedTaskRunner(18, this));
                break;
            default:
                // Throws NullPointerException when db is null, before any task is posted.
                db.getClass();
                // The DAO comes from the database's repository lookup, and both the DAO and a
                // CallbackTask of kind 13 are posted through TaskRunner.
                EntryDao dao = LauncherDatabase.getRepository(EntryDao.class);
                CallbackTask action = new CallbackTask(this, db, dao, false, 13);
                TaskRunner.post(new DaoTask(19, dao, action));
                break;
        }
    }

    @Override
    public void dismiss() {
        TrayLauncher cb = (TrayLauncher) target;
        // Opens the general settings screen through the same launcher used by the tiles.
        String[] intent = {"android.settings.SETTINGS"};
        cb.launchFirstAvailable(intent);
    }

    @Override
    public void onCancel2() {
        // Kind 22 wraps addSubPage's callback, whose onCancel2 means the dock page limit was hit.
        if (kind == 22) {
            onSizeChanged();
            return;
        }
        // Every kind other than 22 treats the target as a counter, and each cancellation counts it
        // down once.
        CompletionCounter tracker = (CompletionCounter) target;
        tracker.countDown();
    }

    @Override
    public void setTimeout(long timeout) {
        TrayLauncher cb = (TrayLauncher) target;
        BatteryMediaSource display = cb.owner.overlayHost.appWidgetHelper;
        if (display != null) {
            // The long value is passed through unchanged as the media action, and only while the
            // media helper exists.
            display.dispatchMediaAction(timeout);
        }
    }

    @Override
    public DataFetcher createFontLoader(AssetManager assets, String path) {
        // Fetchers built here read from the given AssetManager and path in mode 0.
        return new AssetPathFetcher(assets, path, 0);
    }

    public com.bumptech.glide.load.model.ModelLoader createLoader(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        // Glide's own asset-Uri loader over the target's assets, reading file descriptors as
        // createFontLoader's fetchers do.
        return new com.bumptech.glide.load.model.AssetUriLoader.FileDescriptorFactory((AssetManager) target).build(factory);
    }

    @Override
    public void onResult(List items) {
        // Forwards to applyItems, so the item handling depends on kind.
        applyItems(items);
    }

    @Override
    public void applyItems(List items) {
        int opt = kind;
        boolean diff = false;
        switch (opt) {
            case 7:
                // The clear and the refill happen under the repository's monitor, so code that
                // locks the same object never sees a half-filled map. If an alphabet appears
                // twice, its last entry wins.
                synchronized ((AlphabetRepository) target) {
                    ((AlphabetRepository) target).enabledStates.clear();
                    for (AlphabetEntity entry : (List<AlphabetEntity>) items) {
                        ((AlphabetRepository) target).enabledStates.put(entry.alphabet, entry.enabled);
                    }
                }
                break;
            case 11:
                AppLibraryAdapter ph = (AppLibraryAdapter) target;
                // The list is kept as the adapter's categories, and each category's title is
                // cached under its id using the application context.
                ph.categories = items;
                for (AppCategory resolved : (List<AppCategory>) items) {
                    ph.titles.put(resolved.categoryId, AppCategory.titleOf(CoreApplication.instance, resolved));
                }
                break;
            case 12:
                DiffRequest diffSrc = (DiffRequest) target;
                CallbackHolder listener = (CallbackHolder) diffSrc.callback;
                ((DiffReceiver) ((CallbackTask) listener.owner).receiver).onResult(new DiffState((List) listener.items, diffSrc.newItems, items));
                break;
            case 21:
                // An empty list also posts a UiTask, and still continues to create a counter for
                // zero items with no fetches.
                if (items.isEmpty()) {
                    ListHost inst = (ListHost) target;
                    ThreadUtils.runOnUiThread(new UiTask(11, inst));
                }
                HashMap resultMap = new HashMap();
                // The counter is sized to the number of families. Each fetch callback gets the
                // shared map, its family and the counter, and a CallbackTask of kind 18 over the
                // items and the map is what the counter runs.
                CompletionCounter latch = new CompletionCounter(items.size(), new CallbackTask(this, items, resultMap, 18));
                EntryDao fontDao = (EntryDao) ServiceLocator2.get(EntryDao.class, true);
                for (String family : (List<String>) items) {
                    FetchCallback jr = new FetchCallback(resultMap, family, latch, 1);
                    TaskRunner.post(new DaoFetchTask(fontDao, jr, family, 0));
                }
                break;
            case 23:
                RegisteredItem local = (RegisteredItem) ((ItemRef) target).item;
                // Warns unless the lookup found nothing or found only this item. A list holding
                // just id 5 for a local id of 5 stays silent, while ids 5 and 9 log a warning.
                if (!items.isEmpty() && (items.size() != 1 || ((RegisteredItem) items.get(0)).id != local.id)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(local.id).append(" ").append(local.name).append(" is repeated (")
                            .append(local.owner).append(", ").append(local.origin).append(")");
                    Logger3.logWarning(sb.toString());
                }
                break;
            default:
                CloudCategoryEntryManager liveList = (CloudCategoryEntryManager) target;
                // A size mismatch is enough. Otherwise every category id must appear among the
                // shown ids.
                if (liveList.addedIds.size() != items.size()) {
                    diff = true;
                } else {
                    for (Object o : items) {
                        AppCategory item = (AppCategory) o;
                        if (!liveList.addedIds.contains(item.categoryId)) {
                            diff = true;
                            break;
                        }
                    }
                }
                // For example, with shown ids 1, 2, 3, a load of 1, 2, 4 triggers the refresh. A
                // load of 1, 1, 2 has the same size and every id is found, so it does not.
                if (diff) {
                    ThreadUtils.runOnUiThread(new RefreshTask(13, this));
                }
                break;
        }
    }

    public void onSizeChanged() {
        // Shows the page-limit toast before passing the cancellation on to the target.
        ToastUtil.show(R.string.dock_page_limit_reached);
        ((Callback5) target).onCancel2();
    }

    /** Kind 8: both counted steps of the search results are done; the selection is refreshed on the main thread. */
    @Override
    public void onEvent() {
        ThreadUtils.runOnMain(new ObfuscatedTaskRunner(5, this));
    }

    @Override
    public boolean accept3(Object item) {
        // Each event is wrapped in an EventMessage and published on the target's bus. Returning
        // false means the predicate never matches.
        Event m = (Event) item;
        ((EventHost) target).bus.publish(new EventMessage(m));
        return false;
    }
}

/*
 * Many unrelated click actions share one View.OnClickListener. The kind fixed at construction
 * picks a branch, which casts target, primary and secondary back to the types it needs and calls
 * into them. The branches reset settings seekbars, collapse a window row, start icon drags or
 * folder navigation, update a draft setting, handle metro tile taps, open a removal confirmation
 * dialog, dispatch notification actions, pick a font, reset unlock animation defaults and resize a
 * widget. The handler keeps no state between clicks: every change is made on the objects it was
 * given. Kind and argument types must agree, or the cast fails with ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

import java.util.List;

public final class ClickActionHandler2 implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 10 have their own case, and any other value takes
     * the widget-resize default.
     */
    public final int kind;
    /**
     * The object each branch acts on, such as a page, panel, adapter or screen, cast back per
     * kind.
     */
    public final Object target;
    /**
     * A per-kind argument whose cast type differs by branch, for example a seekbar in kinds 0 and
     * 1 and a notification action in kind 8.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Kind is fixed at 7. The argument order puts secondary before primary, so the package name
     * lands in secondary and the dialog title in primary, matching the casts in case 7.
     */
    public ClickActionHandler2(GesturePageHandler target, String secondary, String primary) {
        this.kind = 7;
        this.target = target;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only the people-tile branch fills people, and only the remote-input loop of kind 8
        // advances index.
        PeopleData people = null;
        int index = 0;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object target = this.target;
        switch (kind) {
            // Restores the seekbar, reports the key and then recomputes the preview metrics. Kind
            // 1 does the same without the preview step.
            case 0: {
                SettingsPage2 page = (SettingsPage2) target;
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) primary;
                String key = (String) secondary;
                seekbar.restoreProgress();
                page.reportKeyChange(key);
                page.applyPreviewMetrics();
                return;
            }
            case 1: {
                SettingsPage2 page = (SettingsPage2) target;
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) primary;
                String key = (String) secondary;
                seekbar.restoreProgress();
                page.reportKeyChange(key);
                return;
            }
            case 2: {
                CliWindowPanel panel = (CliWindowPanel) target;
                View row = (LinearLayout) primary;
                int id = ((CliWindowInfo) secondary).id;
                // A removingId of 0 means no removal is in flight. A tap while one is recorded, or
                // while the panel animates, is ignored.
                if (panel.removingId == 0 && !panel.isAnimating()) {
                    // With the global animator duration scale at 0, animations are off, so the
                    // window closes at once instead of going through the collapse animator.
                    if (Settings.Global.getFloat(panel.getContext().getContentResolver(), "animator_duration_scale",
                            1.0F) == 0.0F) {
                        panel.host.closeWindow(id);
                    } else {
                        // Collapse the row before removing it
                        panel.removingId = id;
                        (panel.pendingAnimator = ValueAnimator.ofInt(row.getHeight(), 0)).setDuration(160L);
                        panel.pendingAnimator.addUpdateListener(new AnimatorUpdater(4, row));
                        panel.pendingAnimator.addListener(new CollapseEndListener(panel, 0));
                        panel.pendingAnimator.start();
                    }
                }
                return;
            }
            case 3: {
                FolderWindow window = (FolderWindow) target;
                ItemInfo item = (ItemInfo) primary;
                IconLabelView2 icon = (IconLabelView2) secondary;
                // An item of type 2 is navigated into by its id. Any other item starts a drag of
                // its icon, labelled with the item title.
                if (item.itemType == 2) {
                    window.navigateInto(item.id);
                } else {
                    DeskView deskView = window.controller;
                    deskView.beginDrag(icon, item.title);
                }
                return;
            }
            case 4: {
                RecommendView recommendView = (RecommendView) target;
                RecentAppEntry entry = (RecentAppEntry) primary;
                IconTextTile tile = (IconTextTile) secondary;
                DeskView deskView = recommendView.actions;
                // The drag label comes from the tile's visible text, not from the recent-app
                // entry.
                String label = tile.titleView.getText().toString();
                deskView.beginDrag(tile.iconView, label);
                return;
            }
            case 5: {
                FirstRunDraftUpdater updater = (FirstRunDraftUpdater) target;
                SettingGroup source = (SettingGroup) primary;
                SettingItem2 item = (SettingItem2) secondary;
                // Writes the chosen item's value under the group's key.
                updater.updateDraftField(source.key, item.value);
                return;
            }
            case 6: {
                MetroScreen screen = (MetroScreen) target;
                TileView tileView = (TileView) primary;
                MetroTile tile = (MetroTile) secondary;
                GridPacker dragState = screen.dragState;
                TileKind tileKind = tile.target;
                long tileId = tile.id;
                // Folder tiles toggle. When the drag state already holds this tile's id the folder
                // closes; otherwise this tile's folder opens.
                if (tileKind == TileKind.FOLDER) {
                    if (dragState.hasKey() && dragState.key == tileId) {
                        screen.closeFolder(true);
                    } else {
                        screen.openFolder(tileId, true);
                    }
                    EdgeSwipeGestureListener swipeController = screen.swipeController;
                    // The synthetic event is recycled right after the detector consumes it,
                    // because obtained MotionEvents must go back to the pool and must not be
                    // touched afterwards.
                    if (swipeController != null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // 3 = ACTION_CANCEL, aborts any gesture in progress
                        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                        swipeController.gestureDetector.onTouchEvent(event);
                        event.recycle();
                    }
                } else {
                    // Branches on the enum ordinal, so reordering TileKind constants changes which
                    // kind reaches which case. Unlisted ordinals, and the notification case when
                    // it sends nothing, break out to the generic item opening below.
                    switch (tileKind.ordinal()) {
                        case 3: {
                            // Unless the tile's activity resolves to "time", the tile opens the
                            // calendar; a "time" tile opens the alarms screen instead.
                            if (!"time".equals(TileTypes.resolve(tile.activityName, screen.buyOnlyAllowed))) {
                                CalendarIntents.openCalendar(screen.getContext());
                                return;
                            }
                            Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            // A missing handler
                            // surfaces as a RuntimeException, which shows a toast.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                screen.getContext().startActivity(intent);
                                return;
                            } catch (RuntimeException e) {
                                Toast.makeText(screen.getContext(), R.string.metro_clock_no_alarm_app, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        case 4: {
                            TileContent liveData = tileView.content;
                            // Only runs when notifications are pending. The package part of the
                            // tile label, before the first '/' (character 47), is joined with the
                            // tile position to find the notification group. For "pkg.app/.Main"
                            // the package is "pkg.app", while a label with no slash, or a slash at
                            // index 0, is used whole.
                            if (liveData != null && !liveData.notifications.isEmpty()) {
                                MetroTile tileInfo = tileView.tile;
                                String notificationKey;
                                String component;
                                if (tileInfo != null && (component = tileInfo.label) != null && !component.isEmpty()) {
                                    int slash = component.indexOf(47);
                                    String packageName = slash > 0 ? component.substring(0, slash) : component;
                                    notificationKey = CliSetupUtils.joinWithPipe(tileInfo.position, packageName);
                                } else {
                                    notificationKey = null;
                                }
                                if (notificationKey != null) {
                                    // The first entry with a non-null pending intent is sent and
                                    // entries without one are skipped. A failed send stops the
                                    // search, so at most one send is attempted, and if nothing is
                                    // sent control falls to the generic opening.
                                    for (NotificationStore entry : (List<NotificationStore>) KeyedNotificationStore.INSTANCE.entriesInGroup(notificationKey)) {
                                        PendingIntent intent = IconCache.instance.getPendingIntent(entry.key);
                                        if (intent == null) {
                                            continue;
                                        }
                                        try {
                                            intent.send();
                                            return;
                                        } catch (PendingIntent.CanceledException | RuntimeException e) {
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 5:
                            // Ordinal 5 only moves the photo focus to this tile.
                            screen.updatePhotoFocus(tileId);
                            return;
                        case 6: {
                            BatteryMediaSource appWidgetHelper = screen.appWidgetHelper;
                            if (appWidgetHelper != null) {
                                SearchResultCollector state = (SearchResultCollector) appWidgetHelper.state;
                                // The best intent is sent only when preferBest is set and the
                                // intent exists. Every other case, including a cancelled intent,
                                // ends silently.
                                if (state != null && state.preferBest) {
                                    PendingIntent best = (PendingIntent) state.best;
                                    if (best == null) {
                                        return;
                                    }
                                    try {
                                        best.send();
                                        return;
                                    } catch (PendingIntent.CanceledException | RuntimeException e) {
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                        case 7: {
                            MetroTile found = screen.findTile(tileId);
                            // The id is looked up again, so a tile that is no longer found, or is
                            // no longer a weather tile, does nothing. Any open panel is dismissed
                            // before a new full-screen one is added and recorded.
                            if (found != null && found.target == TileKind.WEATHER) {
                                screen.dismissWeatherPanel();
                                screen.weatherItemId = tileId;
                                WeatherPanelView panel = new WeatherPanelView(screen.getContext(), screen.getThemeState());
                                screen.bindWeatherPanel(panel, tileId);
                                screen.weatherPanel = panel;
                                screen.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            return;
                        }
                        case 8: {
                            TileContent liveData = tileView.content;
                            ServiceHost hostServices = screen.hostServices;
                            // Without calendar permission the tap requests READ_CALENDAR. If no
                            // metro state is reachable, the consumer is told false right away
                            // instead.
                            if (hostServices != null && liveData != null && liveData.agendaState == AgendaState.NO_PERMISSION) {
                                ActionConsumer consumer = new ActionConsumer(screen, 2);
                                PhotoPickerHelper metroState = MetroModeHandler.getMetroState((SlotStore2) ((TaskDispatcher2) hostServices).primary);
                                if (metroState == null) {
                                    consumer.accept(Boolean.FALSE);
                                    return;
                                }
                                metroState.requestPermission("android.permission.READ_CALENDAR", consumer);
                                return;
                            }
                            if (liveData != null) {
                                List events = liveData.agendaEvents;
                                // With real events (not the fallback list), the first event opens
                                // at its begin time; otherwise the calendar app opens.
                                if (liveData.agendaState == AgendaState.EVENTS && !liveData.agendaFallback && !events.isEmpty()) {
                                    AgendaEvent event = (AgendaEvent) events.get(0);
                                    CalendarIntents.openEvent(screen.getContext(), event.id, event.begin);
                                    return;
                                }
                            }
                            CalendarIntents.openCalendar(screen.getContext());
                            return;
                        }
                        case 9: {
                            // With buyOnlyAllowed set, the battery usage screen opens, falling
                            // back to the main settings screen, and a second failure is ignored.
                            // Without it, the tile tutorial shows.
                            if (screen.buyOnlyAllowed) {
                                Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    screen.getContext().startActivity(intent);
                                    return;
                                } catch (RuntimeException e) {
                                    Intent settingsIntent = new Intent("android.settings.SETTINGS");
                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        screen.getContext().startActivity(settingsIntent);
                                        return;
                                    } catch (RuntimeException e2) {
                                        return;
                                    }
                                }
                            }
                            screen.showTileTutorial(TileKind.BATTERY);
                            return;
                        }
                        case 10:
                            // Same gating as the battery case: the event panel for this tile when
                            // buyOnlyAllowed is set, the tutorial otherwise.
                            if (screen.buyOnlyAllowed) {
                                screen.showEventPanel(tileId);
                                return;
                            }
                            screen.showTileTutorial(TileKind.COUNTDOWN);
                            return;
                        case 11: {
                            if (!screen.buyOnlyAllowed) {
                                screen.showTileTutorial(TileKind.PEOPLE);
                                return;
                            }
                            TileContent liveData = tileView.content;
                            PeopleData peopleData;
                            if (liveData == null) {
                                peopleData = null;
                            } else {
                                peopleData = liveData.people;
                            }
                            ServiceHost hostServices = screen.hostServices;
                            // People state 2 triggers a READ_CONTACTS request, handled the same
                            // way as the calendar permission case.
                            if (hostServices != null && peopleData != null && peopleData.state == 2) {
                                ActionConsumer consumer = new ActionConsumer(screen, 1);
                                PhotoPickerHelper metroState = MetroModeHandler.getMetroState((SlotStore2) ((TaskDispatcher2) hostServices).primary);
                                if (metroState == null) {
                                    consumer.accept(Boolean.FALSE);
                                    return;
                                }
                                metroState.requestPermission("android.permission.READ_CONTACTS", consumer);
                                return;
                            }
                            if (liveData != null) {
                                people = liveData.people;
                            }
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            // State 4 with currentPerson inside the list opens that contact's
                            // lookup URI. For a list of 3, index 3 or -1 falls back to the general
                            // contacts list, as does a null lookup URI.
                            if (people != null) {
                                List contacts = people.people;
                                int selectedIndex = people.currentPerson;
                                if (people.state == 4 && selectedIndex >= 0 && selectedIndex < contacts.size()) {
                                    ContactRow contact = (ContactRow) contacts.get(selectedIndex);
                                    Uri lookupUri = ContactsContract.Contacts.getLookupUri(contact.contactId, contact.lookupKey);
                                    if (lookupUri != null) {
                                        uri = lookupUri;
                                    }
                                }
                            }
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                screen.getContext().startActivity(intent);
                                return;
                            } catch (RuntimeException e) {
                                Toast.makeText(screen.getContext(), R.string.metro_people_no_contacts_app, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        default:
                            break;
                    }
                    // Item type 40001 only reports a page to analytics. Any other item that is
                    // found opens with an animation when the tile label is non-empty, and a
                    // missing item does nothing.
                    LauncherItemEntity item = screen.layoutStore.findItem(tileId);
                    if (item != null && item.itemType == 40001) {
                        ((Analytics) ((BaseLauncherActivity) screen.presenter).getLauncherModel().analytics).reportPage(null);
                    } else if (item != null) {
                        String component = tile.label;
                        if (component != null && !component.isEmpty()) {
                            screen.openTileAnimated(tileView, item, tileId);
                        }
                    }
                }
                return;
            }
            case 7: {
                GesturePageHandler handler = (GesturePageHandler) target;
                String packageName = (String) secondary;
                String title = (String) primary;
                // Builds a confirmation dialog titled with the app title. Only the positive button
                // acts, handing the package name to DialogClickListener2 with kind 4; cancel has
                // no listener.
                ThemedDialogBuilder builder = new ThemedDialogBuilder(handler.getHostContext(), 0);
                ((DialogParams) builder.params).title = title;
                builder.setMessage(R.string.minimal_hidden_from_suggestions_remove_message);
                builder.setNegativeButton(R.string.common_cancel, null);
                builder.setPositiveButton(R.string.minimal_hidden_from_suggestions_remove, new DialogClickListener2(4, handler, packageName));
                builder.show();
                return;
            }
            case 8: {
                ReplyPanelView panel = (ReplyPanelView) target;
                Notification.Action action = (Notification.Action) primary;
                NotificationItem item = (NotificationItem) secondary;
                NotificationController actionHandler = panel.notificationController;
                if (actionHandler != null) {
                    // If any remote input allows free-form text, the scan stops there and the
                    // action is bound to the item. Actions with no inputs, or only fixed-choice
                    // inputs, are added directly, and with no controller nothing happens.
                    RemoteInput[] remoteInputs = action.getRemoteInputs();
                    if (remoteInputs != null && remoteInputs.length > 0) {
                        int length = remoteInputs.length;
                        for (; index < length; index++) {
                            RemoteInput input = remoteInputs[index];
                            if (input != null && input.getAllowFreeFormInput()) {
                                actionHandler.bindAction(item, action);
                                return;
                            }
                        }
                    }
                    actionHandler.addAction(action);
                }
                return;
            }
            case 9: {
                FontAdapter adapter = (FontAdapter) target;
                BaseViewHolder holder = (FontViewHolder) primary;
                String font = (String) secondary;
                ValueListener listener = adapter.listener;
                // Without a listener the click is ignored entirely. With one, the holder handles
                // the click before the listener receives the font name.
                if (listener != null) {
                    holder.handleClick();
                    listener.onValue(font);
                }
                return;
            }
            case 10: {
                ThemePreviewFragment previewPanel = (ThemePreviewFragment) target;
                HomeSettings settings = (HomeSettings) primary;
                ClassicAnimConfigBinding binding = (ClassicAnimConfigBinding) secondary;
                // Resets scale and delay to 150 and duration to 600, leaving the enabled flag as
                // it was. These values are then mirrored into the switch, seekbars and preview,
                // saved, and the preview is replayed.
                settings.unlockAnimationScale = 150;
                settings.unlockAnimationDelay = 150;
                settings.unlockAnimationDuration = 600;
                binding.firstLaunchEnabledSwitch.setChecked(settings.unlockAnimationEnabled);
                binding.firstLaunchScaleSeekbar.setProgress(settings.unlockAnimationScale);
                binding.firstLaunchDelaySeekbar.setProgress(settings.unlockAnimationDelay);
                binding.firstLaunchDurationSeekbar.setProgress(settings.unlockAnimationDuration);
                UnlockAnimPreviewView preview = binding.animPreview;
                preview.setInitialScale(settings.unlockAnimationScale);
                preview.setMaxDelay(settings.unlockAnimationDelay);
                preview.setDuration(settings.unlockAnimationDuration);
                // Controls are enabled or disabled to match the unchanged enabled flag.
                ThemePreviewFragment.setAnimationControlsEnabled(binding, settings.unlockAnimationEnabled);
                previewPanel.saveOptions(settings);
                preview.startAnimation();
                return;
            }
            default: {
                MixedRowAdapter adapter = (MixedRowAdapter) target;
                WidgetItem widget = (WidgetItem) primary;
                LauncherItemEntity item = (LauncherItemEntity) secondary;
                WidgetStackEditModule module = (WidgetStackEditModule) adapter.host;
                // Any scheduled refresh is cancelled before the widget is resized. Width and
                // height are rounded to whole numbers, so 2.5 becomes 3 and 2.4 becomes 2.
                module.cancelScheduledRefresh();
                int appWidgetId = widget.appWidgetId;
                ((LauncherWidgetManager) ((BaseLauncherActivity) module.componentContext).getLauncherModel().widgetManager).resizeWidget(appWidgetId, Math.round(item.width), Math.round(item.height));
                return;
            }
        }
    }

    /**
     * Stores the arguments as given, with no type or null checks. The first constructor is the
     * same call with kind fixed at 7.
     */
    public ClickActionHandler2(Object target, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }
}

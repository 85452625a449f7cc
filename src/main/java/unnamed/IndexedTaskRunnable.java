package unnamed;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

// Runs one of several deferred tasks; kind selects which one.
public final class IndexedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    /**
     * Always builds the kind 3 task. The level becomes the index, and the context is not stored.
     */
    public IndexedTaskRunnable(CurrentThemePage host, SettingsData themeEntry, Context context, int level) {
        this.kind = 3;
        this.target = host;
        this.argument = themeEntry;
        this.index = level;
    }

    /**
     * Same fields as the other general constructor. Only the parameter order differs, so callers
     * can pick either order.
     */
    public IndexedTaskRunnable(Object target, int index, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    public IndexedTaskRunnable(Object target, Object argument, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The count is decremented in the finally block, so completion is signalled even
                // when collectValue throws or the future was cancelled.
                RefHolder wheelPicker = (RefHolder) this.target;
                Future future = (ListenableFuture) this.argument;
                int i = this.index;
                try {
                    // A cancelled input drops all futures and cancels the whole aggregate without
                    // interrupting. Otherwise the result is stored at slot i.
                    if (future.isCancelled()) {
                        wheelPicker.futures = null;
                        wheelPicker.cancel(false);
                    } else {
                        wheelPicker.collectValue(i, future);
                    }
                } finally {
                    wheelPicker.decrementCountAndComplete(null);
                }
                break;
            case 1:
                if (this.target instanceof PrivateSpaceHeader) {
                    // PrivateSpaceHeader.reloadApps: the private space's apps, read here, go onto its grid.
                    final List apps = PrivateSpaceHelper.getProfiles();
                    ThreadUtils.runOnMain(() -> ((PrivateSpaceHeader) this.target).showPrivateApps(this.index, (PreviewGrid) this.argument, apps));
                    break;
                }
                PrivateSpaceBurstController burstController = (PrivateSpaceBurstController) this.target;
                int burstIndex = this.index;
                ScrollableCarouselView scrollableCarouselView = (ScrollableCarouselView) this.argument;
                ActionHandlerHost actionHandlerHost = burstController.viewPool;
                List profiles = PrivateSpaceHelper.getProfiles();
                // The profiles are sorted on a copy, and only when there are two or more of them.
                ArrayList profileCopy = new ArrayList(profiles);
                Logger3 keyLogger = new Logger3(0);
                actionHandlerHost.getClass();
                if (profileCopy.size() <= 1) {
                    profiles = profileCopy;
                } else {
                    ArrayList sortedProfiles = new ArrayList(profileCopy);
                    LauncherUtils4.sortByKey(sortedProfiles, new ContactPhotoLoader(19, keyLogger), (DepthComparator) actionHandlerHost.target);
                    profiles = sortedProfiles;
                }
                // The start delay is 5 per profile, capped at 80. For example, 10 profiles give
                // 50, and 16 or more give 80.
                burstController.startDelay = Math.min(profiles.size() * 5, 80);
                ThreadUtils.runOnMain(new TaskRunnable17(burstController, burstIndex, scrollableCarouselView, profiles, 0));
                break;
            case 2:
                CurrentThemePage host = (CurrentThemePage) this.target;
                int themeIndex = this.index;
                String name = (String) this.argument;
                // This result is applied only while the host is alive and this is still the latest
                // theme request.
                if (!host.released && themeIndex == host.themeRequestId) {
                    host.themeName = name;
                    ((CurrentThemeBinding) host.binding).currentThemeBarItem.setTitleText(TextUtils.isEmpty(name)
                            ? host.getStringRes(R.string.launcher_studio_shared_theme_default_name) : name);
                    // When cachedWidth holds the same id, it is reset to 0 so the preview animates
                    // in only once for that request.
                    if (themeIndex == host.cachedWidth) {
                        host.cachedWidth = 0;
                        host.showAnimator = host.animateIn(((CurrentThemeBinding) host.binding).currentThemeBarItem, host.showAnimator);
                        break;
                    }
                }
                break;
            case 3:
                CurrentThemePage applyHost = (CurrentThemePage) this.target;
                SettingsData themeEntry = (SettingsData) this.argument;
                int applyIndex = this.index;
                String appliedThemeId = WallpaperStateUtils.getAppliedThemeId();
                SettingsData appliedEntry;
                // An empty id or a failed lookup both leave appliedEntry null.
                if (!TextUtils.isEmpty(appliedThemeId)) {
                    try {
                        appliedEntry = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(appliedThemeId);
                    } catch (RuntimeException e) {
                        appliedEntry = null;
                    }
                } else {
                    appliedEntry = null;
                }
                AtomicInteger applyCounter = ThemeUtils.applyCounter;
                // If building the snapshot fails, snapshotJson stays null, which keeps needsApply
                // true.
                String snapshotJson = null;
                try {
                    // The live settings as theme JSON (its classic/minimal/holo sections).
                    snapshotJson = ThemeManager2.buildThemeJson(themeEntry.launcherStyle, ThemeManager2.currentThemeColor(), null, 0, CloudWallpaper.empty(), null, "manual");
                } catch (JSONException | RuntimeException e) {
                }
                int styleId = themeEntry.launcherStyle;
                // Style ids 3 and anything above 6 have no key, so such entries are always
                // applied.
                String styleKey = styleId == 0 ? "classic" : styleId == 1 ? "minimal" : styleId == 2 ? "holo" : styleId == 4 ? "metro" : styleId == 5 ? "retro" : styleId == 6 ? "desk" : null;
                // Skipping the apply needs both JSON blobs to have the style section and the two
                // sections to be equal. Malformed JSON also keeps it true.
                boolean needsApply = true;
                if (styleKey != null && !TextUtils.isEmpty(snapshotJson) && !TextUtils.isEmpty(themeEntry.settingsJson)) {
                    try {
                        JSONObject savedStyle = new JSONObject(themeEntry.settingsJson).optJSONObject(styleKey);
                        JSONObject currentStyle = new JSONObject(snapshotJson).optJSONObject(styleKey);
                        if (savedStyle != null && currentStyle != null && StudioSwitchPanel.jsonEquals(savedStyle, currentStyle)) {
                            needsApply = false;
                        }
                    } catch (JSONException e) {
                    }
                }
                ThreadUtils.runOnMain(new AppDrawerTask(applyHost, applyIndex, appliedEntry, themeEntry, needsApply));
                break;
            case 4:
                CurrentThemePage nameHost = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                int nameIndex = this.index;
                // Reads the name on this thread, then hands it to kind 2 on the main thread with
                // the same request index.
                String appliedThemeName = WallpaperStateUtils.getAppliedThemeName(context);
                ThreadUtils.runOnMain(new IndexedTaskRunnable(nameHost, nameIndex, appliedThemeName, 2));
                break;
            case 5:
                DeskProfilePreview roundAvatarView = (DeskProfilePreview) this.target;
                int avatarIndex = this.index;
                Bitmap bitmap = (Bitmap) this.argument;
                // A stale token or a null bitmap leaves the current image unchanged.
                if (avatarIndex == roundAvatarView.loadToken && bitmap != null) {
                    Resources resources = roundAvatarView.getResources();
                    androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
                    // Half the shorter side gives a full circle.
                    drawable.setCircular(true);
                    roundAvatarView.setImageDrawable(drawable);
                    break;
                }
                break;
            case 6:
                DeskWorkspace deskFolderView2 = (DeskWorkspace) this.target;
                int folderIndex = this.index;
                ArrayList removedKeys = (ArrayList) this.argument;
                // The work runs only if the folder's key still matches this request.
                if (folderIndex == deskFolderView2.iconCacheKey) {
                    Iterator keyIterator = removedKeys.iterator();
                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        // Each key is evicted from both caches before refreshing, so the views
                        // cannot pick up an old drawable.
                        deskFolderView2.drawableCache.remove(key);
                        deskFolderView2.pendingIcons.remove(key);
                    }
                    deskFolderView2.refreshItemViews();
                    // Edit-panel icons are rebound only while the folder is active.
                    if (deskFolderView2.controller.folderActive) {
                        Iterator<IconLabelView2> viewIterator = ((ArrayList) deskFolderView2.controller.editPanel.items).iterator();
                        while (viewIterator.hasNext()) {
                            viewIterator.next().bindData();
                        }
                        break;
                    }
                }
                break;
            case 7:
                ProfileIconTarget previewCard = (ProfileIconTarget) this.target;
                int previewIndex = this.index;
                Bitmap previewBitmap = (Bitmap) this.argument;
                // A stale token or a null bitmap keeps the previous preview.
                if (previewIndex == previewCard.bindToken && previewBitmap != null) {
                    ImageView imageView = previewCard.imageView;
                    Resources previewResources = previewCard.getResources();
                    imageView.setImageDrawable(new BitmapDrawable(previewResources, previewBitmap));
                    break;
                }
                break;
            case 8:
                DeskSettingsFragment deskSettingsFragment = (DeskSettingsFragment) this.target;
                int deskIndex = this.index;
                DeskSettings deskSettings = (DeskSettings) this.argument;
                // Stays false unless rearrange completes.
                boolean rearranged = false;
                try {
                    HomeMetadataRepository homeMetadataRepository = LauncherDatabase.getInstance(false).getRepository(HomeMetadataRepository.class);
                    ThreadPoolExecutor executor = DeskLayoutUtil.executor;
                    ResponseConverter[] results = {new ResponseConverter(false)};
                    // The one-element array lets the consumer report back through
                    // results[0].buffered.
                    homeMetadataRepository.queryAllAsync(new LayoutActionConsumer(homeMetadataRepository, deskIndex, results, 1), null);
                    if (results[0].buffered) {
                        DeskLayoutUtil.counter.incrementAndGet();
                    }
                    rearranged = deskSettings.columns.trySetValue(deskIndex);
                } catch (RuntimeException e) {
                    Logger5.logMessage("DeskHomeScreenImpl", "desktop rearrange failed: " + e, true);
                    ThreadUtils.runOnMain(new DeskSettingsAction(deskSettingsFragment, 4));
                    break;
                }
                ThreadUtils.runOnMain(new TaskRunnable20(deskSettingsFragment, rearranged, deskSettings, deskIndex, 2));
                break;
            case 9:
                PendingCallback pendingCallback = (PendingCallback) this.target;
                int eventIndex = this.index;
                DispatchConsumer2 eventConsumer = (DispatchConsumer2) this.argument;
                // The request is skipped entirely if the callback was destroyed or superseded.
                if (!pendingCallback.cancelled && eventIndex == pendingCallback.generation) {
                    pendingCallback.clock.getClass();
                    // One timestamp is used for the alarm filter, the event lookup, and the
                    // result.
                    long currentTimeMillis = System.currentTimeMillis();
                    TimeZone timeZone = TimeZone.getDefault();
                    ArrayList events = new ArrayList(2);
                    try {
                        AlarmManager alarmManager = (AlarmManager) pendingCallback.context.getSystemService("alarm");
                        AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager != null ? alarmManager.getNextAlarmClock() : null;
                        // Alarms whose trigger time has already passed are dropped.
                        if (nextAlarmClock != null && nextAlarmClock.getTriggerTime() >= currentTimeMillis) {
                            events.add(new UpcomingEvent(1, nextAlarmClock.getTriggerTime(), nextAlarmClock.getTriggerTime(), 0L, "", false, Collections.EMPTY_LIST, nextAlarmClock.getShowIntent()));
                        }
                    } catch (RuntimeException e) {
                    }
                    try {
                        UpcomingEvent summary = pendingCallback.findNextEvent(currentTimeMillis, timeZone);
                        if (summary != null) {
                            events.add(summary);
                        }
                    } catch (RuntimeException e) {
                    }
                    events.sort(new SortComparator(3, timeZone));
                    ResultEvent result = new ResultEvent(currentTimeMillis, events);
                    pendingCallback.mainExecutor.getClass();
                    ThreadUtils.runOnMain(new TaskRunnable17(pendingCallback, eventIndex, eventConsumer, result, 6));
                    break;
                }
                break;
            case 10:
                AppCache flickView = (AppCache) this.target;
                int cacheIndex = this.index;
                Object value = this.argument;
                // The delegate's result callback (ThemeInstaller, the ImageTransformer, takes it as an InstallResultListener).
                ((InstallResultListener) flickView.delegate).onResultCode(cacheIndex, value);
                break;
            case 11:
                DragController2 dragController2 = (DragController2) this.target;
                int windowId = this.index;
                Consumer consumer = (Consumer) this.argument;
                BaseLauncherActivity baseLauncherActivity = (BaseLauncherActivity) dragController2.activity;
                DragCallback stack = ((LocalWindowManager) baseLauncherActivity.getLauncherModel().windowManager).getShownWindows();
                stack.prepare();
                // Walks from the last entry down and stops at the first window with a matching id.
                // If nothing matches, the consumer is never called.
                for (int position = stack.size() - 1; position >= 0; position--) {
                    WindowContainerView windowContainerView = (WindowContainerView) stack.items.get(position);
                    if (windowContainerView != null && windowContainerView.containerController.getLayoutId() == windowId) {
                        consumer.accept(windowContainerView);
                        break;
                    }
                }
                break;
            case 12:
                CardView shortcutCard = (CardView) this.target;
                ShortcutEntry shortcutEntry = (ShortcutEntry) this.argument;
                int shortcutIndex = this.index;
                // The state is looked up on this thread. The card is updated through kind 8 on the
                // main thread.
                StateHolder state = StateHolder.loadShortcutsResult(shortcutEntry.metadata);
                ThreadUtils.runOnMain(new TaskRunnable17(shortcutCard, shortcutEntry, shortcutIndex, state, 8));
                break;
            case 13:
                CardView boundCard = (CardView) this.target;
                int bindIndex = this.index;
                Boolean loaded = (Boolean) this.argument;
                // The result is ignored if a newer bind happened or the card is detached.
                if (bindIndex == boundCard.bindGeneration && boundCard.isAttachedToWindow()) {
                    boundCard.cancelPending();
                    if (loaded.booleanValue()) {
                        boundCard.invalidateRequests();
                        boundCard.reset();
                        // After a successful load, content is set only when the card has window
                        // focus.
                        if (boundCard.hasWindowFocus()) {
                            boundCard.setContent(new StateHolder(9));
                            break;
                        }
                    } else {
                        boundCard.scheduleLoad();
                        break;
                    }
                }
                break;
            case 14:
                ((FirstRunView) this.target).onCustomizeSelected(this.index, (String) this.argument);
                break;
            case 15:
                ((FolderModule) this.target).animateOpen((FolderInfoHolder) this.argument, this.index + 1);
                break;
            case 16:
                ListEntranceAnimator listEntranceAnimator = (ListEntranceAnimator) this.target;
                ViewTransformState viewTransformState = (ViewTransformState) this.argument;
                int animIndex = this.index;
                SystemClock.uptimeMillis();
                viewTransformState.getClass();
                // A holder array lets the end callback, built before the animator exists, reach it
                // once it is assigned.
                ValueAnimator[] animatorHolder = {null};
                boolean fast = listEntranceAnimator.instant;
                boolean expanding = listEntranceAnimator.entering;
                // Durations are 150 ms with reduced motion, 320 ms when expanding, and 260 ms
                // otherwise.
                ValueAnimator animator = AnimatorUtils.animate(false, fast ? 150L : expanding ? 320L : 260L, fast ? new SwitchableInterpolator(0) : expanding ? new PathInterpolator(0.1f, 0.6f, 0.3f, 1.0f) : new PathInterpolator(0.55f, 0.05f, 0.9f, 0.4f), new ResultCallback10(listEntranceAnimator, animIndex, viewTransformState, 0), new TaskRunnable17(listEntranceAnimator, animIndex, animatorHolder, viewTransformState, 10));
                animatorHolder[0] = animator;
                if (animator != null) {
                    animator.getDuration();
                }
                // The animator is tracked only if it is actually running and this pass is still
                // the current generation.
                if (animator != null && animator.isRunning() && animIndex == listEntranceAnimator.generation) {
                    listEntranceAnimator.animators.add(animator);
                    break;
                }
                break;
            case 17:
                SettingsMainFragment settingsMainFragment = (SettingsMainFragment) this.target;
                Context settingsContext = (Context) this.argument;
                int settingsIndex = this.index;
                String settingsThemeName = WallpaperStateUtils.getAppliedThemeName(settingsContext);
                ThreadUtils.runOnMain(new IndexedTaskRunnable(settingsMainFragment, settingsIndex, settingsThemeName, 18));
                break;
            case 18:
                SettingsMainFragment nameFragment = (SettingsMainFragment) this.target;
                int nameRequestIndex = this.index;
                String appliedName = (String) this.argument;
                // Skips the update when the fragment is gone, the request is stale, or the name is
                // unchanged.
                if (!nameFragment.isDetached && nameRequestIndex == nameFragment.themeRequestId && !TextUtils.equals(nameFragment.themeName, appliedName)) {
                    nameFragment.setThemeName(appliedName);
                    break;
                }
                break;
            case 19:
                SettingsMainFragment countFragment = (SettingsMainFragment) this.target;
                int countIndex = this.index;
                List categories = (List) this.argument;
                if (!countFragment.isDetached && countIndex == countFragment.loadId) {
                    // A null list counts as 0. The quantity string picks the plural form from
                    // count.
                    int count = categories != null ? categories.size() : 0;
                    com.lanravik.launcher.setting.ui.normal.DnaSettingItemView appBarContainer = ((SettingsViewBinding) countFragment.binding).firstItem;
                    Resources countResources = countFragment.getContext2().getResources();
                    int pluralId = R.plurals.settings_category_count;
                    appBarContainer.setSubText(countResources.getQuantityString(pluralId, count, Integer.valueOf(count)), null);
                    break;
                }
                break;
            case 20:
                LockedAppsRepository lockedAppsRepository = (LockedAppsRepository) this.target;
                ForecastLoadListener loader = (ForecastLoadListener) this.argument;
                int lockIndex = this.index;
                // Old state and the timestamp are cleared before the new load starts.
                lockedAppsRepository.lockedApps.clear();
                lockedAppsRepository.pendingApps.clear();
                lockedAppsRepository.lastUpdated = 0L;
                loader.onDataLoaded(new ForecastSchedule(lockIndex, new ArrayList()), new ArrayList());
                break;
            case 21:
                PeoplePickerPresenter peoplePickerPresenter = (PeoplePickerPresenter) this.target;
                Context contactContext = (Context) this.argument;
                int contactIndex = this.index;
                ArrayList contacts = new ArrayList();
                try {
                    // Rows come sorted by display name with locale-aware collation.
                    Cursor cursor = contactContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, PeoplePickerPresenter.PROJECTION, null, null, "display_name COLLATE LOCALIZED ASC");
                    if (cursor != null) {
                        try {
                            if (cursor.moveToNext()) {
                                do {
                                    String contactKey = cursor.getString(0);
                                    // Rows with an empty key are skipped. A null name becomes an
                                    // empty string, and a contact is starred only when column 2
                                    // equals 1.
                                    if (!TextUtils.isEmpty(contactKey)) {
                                        String contactName = cursor.isNull(1) ? "" : cursor.getString(1);
                                        boolean starred = cursor.getInt(2) == 1;
                                        contacts.add(new Contact(contactKey, contactName, cursor.getString(3), starred));
                                    }
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        } catch (Throwable error) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                    }
                } catch (RuntimeException e) {
                    // A query failure still posts an empty list, so the picker always gets a
                    // result.
                    contacts = new ArrayList();
                }
                ThreadUtils.runOnMain(new IndexedTaskRunnable(peoplePickerPresenter, contactIndex, contacts, 22));
                break;
            case 22:
                PeoplePickerPresenter pickerPresenter = (PeoplePickerPresenter) this.target;
                int pickerIndex = this.index;
                ArrayList loadedContacts = (ArrayList) this.argument;
                // Only the latest load generation is shown.
                if (pickerIndex == pickerPresenter.loadGeneration) {
                    pickerPresenter.showContacts(loadedContacts, false);
                    break;
                }
                break;
            case 23:
                NotificationBadgeReceiver notificationBadgeReceiver = (NotificationBadgeReceiver) this.target;
                int badgeIndex = this.index;
                SearchResultCollector collector = (SearchResultCollector) this.argument;
                // The generation is read atomically, and older results are dropped.
                if (badgeIndex == notificationBadgeReceiver.stateCounter.get()) {
                    notificationBadgeReceiver.listener.onResults(collector);
                    break;
                }
                break;
            case 24:
                // The settings back queue (SettingsController2.actionQueue): columns is its
                // generation, scrollable its running flag, rows the back presses still pending.
                GridLayoutDesc queue = (GridLayoutDesc) this.target;
                int queueIndex = this.index;
                FlagResetCallback forwardingCallback2 = (FlagResetCallback) this.argument;
                // Remaining counts the dispatches still allowed. With remaining 2, two more
                // actions are dispatched and the third call deactivates the queue.
                if (queue.scrollable && queue.columns == queueIndex) {
                    int remaining = queue.rows;
                    if (remaining == 0) {
                        queue.scrollable = false;
                        break;
                    } else {
                        queue.rows = remaining - 1;
                        queue.dismissOrScroll(forwardingCallback2);
                        break;
                    }
                }
                break;
            case 25:
                SettingsPanel settingsPanel = (SettingsPanel) this.target;
                int panelIndex = this.index;
                ArrayList panelItems = (ArrayList) this.argument;
                if (!settingsPanel.paused && panelIndex == settingsPanel.requestCount) {
                    settingsPanel.items = panelItems;
                    settingsPanel.populateWallpaperColors();
                    settingsPanel.refreshHeader();
                    break;
                }
                break;
            default:
                IoTaskHost homeOptionsHost = (IoTaskHost) this.target;
                FpPreferences launcherPrefs = (FpPreferences) this.argument;
                // The index is written into the prefs before saving.
                launcherPrefs.pageIndex = this.index;
                homeOptionsHost.savePreferences(launcherPrefs);
                break;
        }
    }
}

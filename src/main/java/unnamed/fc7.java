/*
 * Runs one of many small deferred tasks, chosen by kind, on two untyped references: payload and
 * target. Each case casts them to the types it expects, so whoever builds an instance must pair
 * the kind with matching objects, or run() fails with ClassCastException. Many cases deliver a
 * background result to a page or callback, often after checking a request id or generation so that
 * stale results are dropped. Other cases run a database update, stop an activity through
 * reflection, or walk the backup-restore steps, where case 17 posts case 16. The two constructors
 * fill the same fields in a different argument order.
 */
package unnamed;


import androidx.constraintlayout.widget.ConstraintLayout;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery.MultiBatteryView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeLargeFolderPreviewView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

public final class fc7 implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own case, and any other value runs
     * the default branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments are kind, payload, target here; the four-argument constructor at the end takes
     * target first and kind last.
     */
    public fc7(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Delivers a billing override value from a future that is expected to be complete.
                MacDigest macDigest = (MacDigest) this.target;
                Future<Integer> future = (PendingFuture) this.payload;
                // A future that can report its failure directly skips get() and the exception
                // wrapping that comes with it.
                if (future instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) future).tryGetFailure();
                    if (failure != null) {
                        macDigest.onBillingOverrideError(failure);
                        return;
                    }
                }
                Integer num = null;
                try {
                    // An unfinished future throws here, and the catch below turns that into an
                    // override error rather than blocking.
                    if (!future.isDone()) {
                        throw new IllegalStateException(IconEditHelper.formatMessageLenient("Future was expected to be done: %s", future));
                    }
                    // Keep waiting through interrupts and restore the flag afterwards.
                    boolean interrupted = false;
                    while (true) {
                        try {
                            num = future.get();
                            break;
                        } catch (InterruptedException unused) {
                            interrupted = true;
                        } catch (Throwable th) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                } catch (ExecutionException e) {
                    macDigest.onBillingOverrideError(e.getCause());
                    return;
                } catch (Throwable th) {
                    macDigest.onBillingOverrideError(th);
                    return;
                }
                int intValue = num.intValue();
                BillingListener billingListener = (BillingListener) macDigest.payload;
                // A positive value counts as a license-tester override: it is logged as event 93
                // with the tag size and then passed to the result consumer. Zero or a negative
                // value runs the fallback callback instead.
                if (intValue > 0) {
                    int tagSize = macDigest.tagSize;
                    BillingResult billingResult = BillingStatus.create(num.intValue(), "Billing override value was set by a license tester.");
                    billingListener.logEvent(93, tagSize, billingResult);
                    ((ResultConsumer) macDigest.macHolder).accept(billingResult);
                    return;
                }
                ((Runnable) macDigest.callback).run();
                return;
            case 1:
                // The list is rebuilt only when the page is not loading and still has a binding;
                // otherwise the delivered list is dropped.
                if (!((LicensesFragment) ((MultiTaskRunnable) this.target).secondArg).loading && ((LicensesFragment) ((MultiTaskRunnable) this.target).secondArg).binding != null) {
                    LicensesFragment licensesFragment = (LicensesFragment) ((MultiTaskRunnable) this.target).secondArg;
                    List list = (List) this.payload;
                    // Old click actions and rows are removed first, so a repeated delivery does
                    // not stack duplicate rows.
                    licensesFragment.clearClickActions();
                    ((LicensesBinding) licensesFragment.binding).licenseList.removeAllViews();
                    ((LicensesBinding) licensesFragment.binding).emptyState.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    Pattern pattern = LicenseParser.emptyPattern;
                    // Group the libraries by their location, keeping first-seen order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        LibraryInfo libraryInfo = (LibraryInfo) it.next();
                        List group = (List) linkedHashMap.get(libraryInfo.location);
                        if (group == null) {
                            group = new ArrayList();
                            linkedHashMap.put(libraryInfo.location, group);
                        }
                        group.add(libraryInfo);
                    }
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        // Rows inside each group are sorted with comparator 0, then the groups
                        // themselves are sorted with comparator 1.
                        Collections.sort((List) entry.getValue(), new IntComparator(0));
                        arrayList.add(new NamedList((String) entry.getKey(), (List) entry.getValue()));
                    }
                    Collections.sort(arrayList, new IntComparator(1));
                    Iterator sectionIterator = arrayList.iterator();
                    while (sectionIterator.hasNext()) {
                        NamedList namedList = (NamedList) sectionIterator.next();
                        String sectionName = namedList.name;
                        DnaSettingDescView dnaSettingDescView = (DnaSettingDescView) LayoutInflater.from(licensesFragment.getHostContext()).inflate(R.layout.about_license_section_header, ((LicensesBinding) licensesFragment.binding).licenseList, false);
                        TextView sectionTitle = ((SettingDescriptionHolder) dnaSettingDescView.holder).descriptionView;
                        Pattern pattern2 = LicenseParser.emptyPattern;
                        // Only a location equal to "assets" gets the assets title; every other
                        // location is labelled as libraries, including a null one, because the
                        // equals call is made on the literal.
                        sectionTitle.setText("assets".equals(sectionName) ? R.string.about_license_section_assets : R.string.about_license_section_libraries);
                        dnaSettingDescView.applyTheme();
                        ((LicensesBinding) licensesFragment.binding).licenseList.addView(dnaSettingDescView);
                        // Each section's rows go into one vertical card (orientation 1 is
                        // VERTICAL) with a rounded background that clips its children.
                        LinearLayout linearLayout = new LinearLayout(licensesFragment.getHostContext());
                        linearLayout.setOrientation(1);
                        linearLayout.setTag("settings_group_card");
                        linearLayout.setBackground(licensesFragment.getHostContext().getDrawable(R.drawable.bg_settings_group_card));
                        linearLayout.setClipToOutline(true);
                        LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int dimensionPixelSize = licensesFragment.getHostContext().getResources().getDimensionPixelSize(R.dimen.settings_main_group_horizontal_margin);
                        groupLayoutParams.setMarginStart(dimensionPixelSize);
                        groupLayoutParams.setMarginEnd(dimensionPixelSize);
                        groupLayoutParams.bottomMargin = licensesFragment.getHostContext().getResources().getDimensionPixelSize(R.dimen.settings_main_group_gap);
                        linearLayout.setLayoutParams(groupLayoutParams);
                        ((LicensesBinding) licensesFragment.binding).licenseList.addView(linearLayout);
                        for (LibraryInfo libraryInfo2 : (List<LibraryInfo>) namedList.items) {
                            DnaSettingItemSingleViewWithDesc dnaSettingItemSingleViewWithDesc = (DnaSettingItemSingleViewWithDesc) LayoutInflater.from(licensesFragment.getHostContext()).inflate(R.layout.about_license_row, linearLayout, false);
                            View iconLayout = dnaSettingItemSingleViewWithDesc.findViewById(R.id.icon_layout);
                            if (iconLayout != null) {
                                iconLayout.setVisibility(View.INVISIBLE);
                            }
                            View nameLayout = dnaSettingItemSingleViewWithDesc.findViewById(R.id.item_name_layout);
                            // The name block is re-anchored to both parent edges (0 is PARENT_ID,
                            // -1 is UNSET) with width 0 so it fills the row. The icon stays
                            // INVISIBLE and keeps its space, and the start margin sets the text
                            // inset.
                            if (nameLayout != null && (nameLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
                                ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) nameLayout.getLayoutParams();
                                constraintLayoutParams.width = 0;
                                constraintLayoutParams.startToEnd = -1;
                                constraintLayoutParams.startToStart = 0;
                                constraintLayoutParams.endToStart = -1;
                                constraintLayoutParams.endToEnd = 0;
                                constraintLayoutParams.setMarginStart(licensesFragment.getHostContext().getResources().getDimensionPixelSize(R.dimen.primary_item_icon_padding_h));
                                nameLayout.setLayoutParams(constraintLayoutParams);
                            }
                            // The title stays on one line with an end ellipsis; the library name
                            // is shown through the description.
                            dnaSettingItemSingleViewWithDesc.getTitleView().setSingleLine(true);
                            dnaSettingItemSingleViewWithDesc.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
                            dnaSettingItemSingleViewWithDesc.descLabel.setVisibility(View.GONE);
                            dnaSettingItemSingleViewWithDesc.setDesc(libraryInfo2.name);
                            // A divider goes before every row except the first in a card, so a
                            // card with 4 rows holds 3 dividers.
                            if (linearLayout.getChildCount() > 0) {
                                View view = new View(licensesFragment.getHostContext());
                                int dividerHeight = licensesFragment.getHostContext().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_height);
                                int dividerInset = licensesFragment.getHostContext().getResources().getDimensionPixelSize(R.dimen.settings_main_group_divider_inset);
                                ViewGroup.MarginLayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                                dividerLayoutParams.setMarginStart(dividerInset);
                                view.setLayoutParams(dividerLayoutParams);
                                view.setBackgroundColor(licensesFragment.getHostContext().getColor(R.color.settings_themes_divider));
                                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                                linearLayout.addView(view);
                            }
                            linearLayout.addView(dnaSettingItemSingleViewWithDesc);
                            // Clicking a row runs case 2 of this class with the row's library.
                            licensesFragment.setClickAction(dnaSettingItemSingleViewWithDesc, new fc7(licensesFragment, libraryInfo2, false, 2));
                            // The page dispatches the row's click to its registered action.
                            ViewUtils.setOnClickListeners(licensesFragment, dnaSettingItemSingleViewWithDesc);
                        }
                    }
                    return;
                }
                return;
            case 2:
                // The detail page reads the selected library from this static field, so it has to
                // be set before the page is pushed.
                MiscUtils.libraryInfo = (LibraryInfo) this.payload;
                LicensesFragment licensesFragment2 = (LicensesFragment) this.target;
                licensesFragment2.pushPage(R.string.about_license_detail);
                return;
            case 3:
                ((ValueHolder4) this.payload).value = this.target;
                return;
            case 4:
                // Stops an activity by reflection: payload is the activity thread object and
                // target the activity token.
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    Method method = RecreateHelper.performStopWithReason;
                    // The variant that takes a reason string is used when it was found; otherwise
                    // the two-argument performStop is called.
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Any other RuntimeException is dropped silently, and every other
                    // throwable is logged.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 5:
                HistoryStore valueParser = (HistoryStore) this.payload;
                boolean present = valueParser.complete;
                Consumer2 consumer2 = (Consumer2) ((MultiTaskRunnable) this.target).secondArg;
                // A complete history hands its entries to the consumer; an incomplete one triggers
                // onEmpty instead.
                if (present) {
                    consumer2.accept(valueParser.entries);
                    return;
                } else {
                    consumer2.onEmpty();
                    return;
                }
            case 6:
                // When target is the search index, its keys are returned; otherwise target is
                // treated as the icon cache and all of its icons are returned to the same
                // callback.
                if (this.target instanceof SearchIndexSync) {
                    // The search index's keys (ObfuscatedTaskRunner 6).
                    ((ListCallback) this.payload).onResult(((SearchIndexSync) this.target).getAll());
                    return;
                }
                ArrayList icons = ((AppIconDao) ((AppIconCache) this.target).store).getAll();
                ((ListCallback) this.payload).onResult(icons);
                return;
            case 7:
                ObfuscatedTaskRunner obfuscatedTaskRunner = (ObfuscatedTaskRunner) ((MultiCallback) this.target).target;
                // The results page (MultiCallback 11's reading of the same runner): its list adapter,
                // the count-down that ends in refreshSelection, and the app events buffered meanwhile.
                SearchResultsFragment page = (SearchResultsFragment) obfuscatedTaskRunner.target;
                // The count is taken before the sections are added, so the inserted range can be
                // reported. With 10 items before and 25 after, 15 items are inserted at position
                // 10.
                int size = page.adapter.items.size();
                for (Map.Entry entry2 : (Set<Map.Entry>) ((LinkedHashMap) this.payload).entrySet()) {
                    page.adapter.addSection((String) entry2.getKey(), (List) entry2.getValue());
                }
                page.onQueryChanged("");
                ListItemFactory appsListAdapter = page.adapter;
                appsListAdapter.notifyItemRangeInserted(size, appsListAdapter.items.size() - size);
                page.scrollRunner.decrementAndNotify();
                page.listener.flushBuffered();
                return;
            case 8:
                AppDrawerConfigFragment appDrawerConfigFragment = (AppDrawerConfigFragment) ((MultiCallback) this.target).target;
                // Category tabs become available only when the index holds at least one group
                // rule.
                appDrawerConfigFragment.ready = !((RuleIndex) this.payload).groupRules.isEmpty();
                // listening is true only while the switch is changed here, and it is cleared before
                // the rest of the screen is refreshed.
                appDrawerConfigFragment.listening = true;
                // With rules, the switch is enabled and reloaded from storage. Without them it is
                // dimmed to 0.45, made to ignore storage and forced off.
                if (appDrawerConfigFragment.ready) {
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.applyEnabledState(0.45f, true);
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.setIgnoreStore(false);
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.reloadSwitch();
                } else {
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.applyEnabledState(0.45f, false);
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.setIgnoreStore(true);
                    ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).categoryTabsSwitch.setChecked(false);
                }
                appDrawerConfigFragment.listening = false;
                // The no-category notice and divider show, and the three tab spinners are
                // disabled, exactly when no rules exist.
                boolean hasItems = appDrawerConfigFragment.ready;
                ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).noCategoryDivider.setVisibility(!hasItems ? View.VISIBLE : View.GONE);
                ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).noCategoryEntry.setVisibility(!hasItems ? View.VISIBLE : View.GONE);
                AppDrawerConfigFragment.setSpinnerEnabled(((AppDrawerConfigBinding) appDrawerConfigFragment.binding).tabPosition, hasItems);
                AppDrawerConfigFragment.setSpinnerEnabled(((AppDrawerConfigBinding) appDrawerConfigFragment.binding).tabBarStyle, hasItems);
                AppDrawerConfigFragment.setSpinnerEnabled(((AppDrawerConfigBinding) appDrawerConfigFragment.binding).tabContent, hasItems);
                appDrawerConfigFragment.updateSpinnerVisibility();
                ((AppDrawerConfigBinding) appDrawerConfigFragment.binding).previewView.refreshFull();
                return;
            case 9:
                List results = (List) this.payload;
                EventForwarder eventForwarder = (EventForwarder) this.target;
                int searchRequestId = eventForwarder.id;
                AppsListController searchResultsFragment = eventForwarder.listener;
                // Results for a request other than the latest one are ignored.
                if (searchRequestId == searchResultsFragment.searchRequestId) {
                    // The scroll position is read before the data changes, so a list that was at
                    // the top can be returned to position 0.
                    boolean atTop = searchResultsFragment.isAtTop();
                    searchResultsFragment.pinnedApps = results == null ? new ArrayList() : new ArrayList(results);
                    searchResultsFragment.requiresPinned = true;
                    // An in-place update needs the page attached, an adapter, the section enabled,
                    // no active search and loading finished. When any of these is missing, or no
                    // group item is found, applyFilter rebuilds the list.
                    if (searchResultsFragment.attached && searchResultsFragment.adapter != null && searchResultsFragment.isSectionEnabled() && !searchResultsFragment.searchActive && searchResultsFragment.loaded) {
                        AppDrawerAdapter appDrawerAdapter = searchResultsFragment.adapter;
                        List currentResults = searchResultsFragment.pinnedApps;
                        boolean expanded = searchResultsFragment.isPinnedSectionVisible();
                        int itemCount = appDrawerAdapter.items.size();
                        int position = -1;
                        // Find the search result group item in the adapter.
                        for (int index = 0; index < itemCount; index++) {
                            ResultHolder4 item = appDrawerAdapter.getItem(index);
                            if (item != null && item.code == 536870923) {
                                position = index;
                                break;
                            }
                        }
                        if (position >= 0) {
                            ResultHolder4 targetItem = appDrawerAdapter.getItem(position);
                            if (targetItem != null) {
                                // The group item gets a fresh copy of the results together with
                                // the current expanded flag, and then only that one position is
                                // refreshed.
                                targetItem.data = new AppListSnapshot((currentResults == null || currentResults.isEmpty()) ? new ArrayList() : new ArrayList(currentResults), expanded);
                                appDrawerAdapter.refreshItem(position);
                                if (atTop) {
                                    searchResultsFragment.recyclerView.scrollToPosition(0);
                                    return;
                                }
                                return;
                            }
                        }
                    }
                    searchResultsFragment.applyFilter(atTop);
                    return;
                }
                return;
            case 10:
                // Built by DialogBuilderHolder.accept: its target is the burst, its quality the request id.
                DialogBuilderHolder objectPredicate = (DialogBuilderHolder) this.target;
                PrivateSpaceBurstController privateSpaceBurstController = (PrivateSpaceBurstController) objectPredicate.target;
                int currentId = objectPredicate.quality;
                // A reply to an outdated request is ignored; a null category closes the burst.
                if (privateSpaceBurstController.isAnchorReady(currentId)) {
                    AppCategory appCategory = (AppCategory) this.payload;
                    if (appCategory == null) {
                        privateSpaceBurstController.attachedView.canSwipeBack();
                        return;
                    } else {
                        privateSpaceBurstController.addGroupTitle(AppCategory.titleOf((Context) privateSpaceBurstController.context, appCategory));
                        return;
                    }
                }
                return;
            case 11:
                PrivateSpaceBurstController burstController = (PrivateSpaceBurstController) this.target;
                // Content reloads only when the key was actually registered and removed and a
                // content view exists; an unknown or already removed key changes nothing.
                if (burstController.listeners.remove((String) this.payload) && burstController.contentView != null) {
                    burstController.loadContent();
                    return;
                }
                return;
            case 12:
                ((AppIconDao) ((AppIconCache) this.target).store).deleteByAppKey((String) this.payload);
                return;
            case 13:
                AppCache appCache = (AppCache) this.target;
                // The cache is cleared and reloaded before the bridge is told loading finished.
                appCache.clear();
                appCache.reload();
                ((AppBridge) this.payload).onLoaded();
                return;
            case 14:
                // The usage repository's DAO (app_usage): launches of source 1 are reset to source 0.
                DatabaseHolder2 appSource = ((BackgroundWorker) this.target).dao;
                RoomDatabase localDatabase = appSource.database;
                // This work must run off the main thread, and the database checks that here.
                localDatabase.assertNotMainThread();
                SqliteConnectionBase statementPool = appSource.countStatement;
                SqlStatement statement = statementPool.acquire();
                // Binds the value 1 to the statement's first parameter.
                statement.bindLong(1, 1L);
                int count;
                try {
                    // The update runs inside a transaction that commits only if
                    // setTransactionSuccessful is reached. The pooled statement is released on
                    // every path, including when the update throws.
                    localDatabase.beginTransaction();
                    try {
                        count = statement.executeUpdate();
                        localDatabase.setTransactionSuccessful();
                    } finally {
                        localDatabase.endTransaction();
                    }
                } finally {
                    statementPool.release(statement);
                }
                ((ItemListListener) this.payload).onCountChanged(count);
                return;
            case 15:
                ItemSnapshot itemSnapshot = (ItemSnapshot) this.target;
                ListDiffer listDiffer = (ListDiffer) itemSnapshot.differ;
                // A diff is applied only if no newer list was submitted after it was computed; a
                // stale diff is discarded.
                if (listDiffer.generation == itemSnapshot.generation) {
                    List newList = (List) itemSnapshot.newList;
                    DiffMatcher diffMatcher = (DiffMatcher) this.payload;
                    Runnable commitCallback = (Runnable) itemSnapshot.commitCallback;
                    // The new list is stored before the diff updates are dispatched, so a listener
                    // reading the list during dispatch sees the new contents.
                    listDiffer.list = newList;
                    listDiffer.readOnlyList = Collections.unmodifiableList(newList);
                    diffMatcher.applyTo(listDiffer.listener);
                    listDiffer.notifyCommitted(commitCallback);
                    return;
                }
                return;
            case 16:
                ((BackupRestoreController) ((fc7) this.target).target).restoring = false;
                if (((BackupRestoreController) ((fc7) this.target).target).isActivityAlive()) {
                    BackupRestoreController backupRestoreController = (BackupRestoreController) ((fc7) this.target).target;
                    BackupHeader backupHeader = (BackupHeader) this.payload;
                    Context context = backupRestoreController.settings;
                    // Status code 3 carries a summary built from the header's timestamp and
                    // counts.
                    backupRestoreController.publishStatus(new CodeLabel(3, context.getString(R.string.backup_restore_summary_preview, BackupRestoreController.formatTimestamp(backupHeader.createdAt), backupHeader.screenCount, backupHeader.itemCount, backupHeader.appCount, backupHeader.widgetCount)));
                    // Ask for confirmation before restoring the selected backup.
                    fc7 parentTask = (fc7) this.target;
                    BackupRestoreController backupRestoreController2 = (BackupRestoreController) parentTask.target;
                    BackupHeader backupHeader2 = (BackupHeader) this.payload;
                    Uri uri = (Uri) parentTask.payload;
                    LauncherSettings launcherSettings = backupRestoreController2.settings;
                    CommonDialog commonDialog = new CommonDialog(launcherSettings);
                    StateHolder3 dialogContent = new StateHolder3();
                    ValueParser titleText = new ValueParser();
                    dialogContent.pending = titleText;
                    titleText.position = R.string.backup_restore_preview_title;
                    String string = launcherSettings.getString(R.string.backup_restore_preview_message, BackupRestoreController.formatTimestamp(backupHeader2.createdAt), backupHeader2.sourceVersion, backupHeader2.sourceDevice, backupHeader2.screenCount, backupHeader2.itemCount, backupHeader2.folderCount, backupHeader2.widgetCount, backupHeader2.dockCount, backupHeader2.appCount, backupHeader2.hiddenCount, backupHeader2.categoryCount, backupHeader2.settingCount, backupHeader2.gridSize.toString());
                    // When the backup has no target workspace, a note is placed before the message
                    // with a blank line between them.
                    if (backupHeader2.missingWorkspace) {
                        string = launcherSettings.getString(R.string.backup_restore_preview_no_target_workspace_note) + "\n\n" + string;
                    }
                    ValueParser messageText = new ValueParser();
                    dialogContent.active = messageText;
                    messageText.text = string;
                    ValueParser confirmText = new ValueParser();
                    dialogContent.queued = confirmText;
                    confirmText.position = R.string.backup_restore_preview_confirm;
                    ValueParser cancelText = new ValueParser();
                    dialogContent.paused = cancelText;
                    cancelText.position = R.string.cancel;
                    // Confirming runs the restore action with the controller, the header and the
                    // Uri.
                    dialogContent.pendingTransform = new RestoreConfirmAction(backupRestoreController2, backupHeader2, uri, 0);
                    commonDialog.setContent(dialogContent);
                    View contentView = launcherSettings.findViewById(android.R.id.content);
                    // The dialog is shown only when the activity's content view is a ViewGroup;
                    // otherwise nothing appears.
                    if (contentView instanceof ViewGroup) {
                        commonDialog.showIn((ViewGroup) contentView, false);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                BackupArchive backupReader = null;
                try {
                    try {
                        // Reads the backup header on the current thread and posts the outcome to
                        // the main thread. A header goes to case 16, a BackupException to its
                        // error task, and any other RuntimeException to a generic error task.
                        backupReader = BackupUtils.importBackup(((BackupRestoreController) this.target).settings.getApplicationContext(), (Uri) this.payload);
                        BackupHeader header = BackupHeader.read(backupReader);
                        ThreadUtils.runOnMain(new fc7(this, header, false, 16));
                    } catch (BackupException e) {
                        ThreadUtils.runOnMain(new MultiTaskRunnable(this, e, false, 17));
                    } catch (RuntimeException unused) {
                        ThreadUtils.runOnMain(new ObfuscatedTaskRunner(28, this));
                    }
                } catch (Throwable th) {
                    if (backupReader != null) {
                        backupReader.close();
                    }
                    throw th;
                }
                // The archive is closed on the normal path and on the error paths that were
                // handled above; the outer handler closes it when an exception escapes.
                if (backupReader != null) {
                    backupReader.close();
                }
                return;
            case 18:
                ((LauncherWidgetBase) this.payload).onItemsLoaded((List) this.target);
                return;
            case 19:
                // AbstractHiddenAppStore.postLoad: reloads the hidden set from the database.
                AbstractHiddenAppStore hiddenStore = (AbstractHiddenAppStore) this.target;
                HiddenSetStore snapshotCache = hiddenStore.store2;
                // The ids are collected under the write lock, and the hidden-set lock is held only
                // for the swap. A reader taking it therefore sees the old set or the new one,
                // never a half-filled set. Lock order is write, then read.
                synchronized (snapshotCache.writeLock) {
                    HashSet ids = hiddenStore.getHiddenSet();
                    synchronized (snapshotCache.hiddenLock) {
                        snapshotCache.hiddenKeys.clear();
                        snapshotCache.hiddenKeys.addAll(ids);
                    }
                }
                // A null callback is allowed and is simply skipped.
                LoadCallback loadCallback = (LoadCallback) this.payload;
                if (loadCallback != null) {
                    loadCallback.onLoaded();
                    return;
                }
                return;
            case 20:
                // Does no work here beyond posting a follow-up task to the main thread.
                ThreadUtils.runOnMain(new PendingTaskRunnable(2, this));
                return;
            case 21:
                MultiBatteryView multiBatteryView = (MultiBatteryView) this.payload;
                // The layout params are applied first, then a corner ratio of 0.15.
                multiBatteryView.setLayoutParams((FrameLayout.LayoutParams) this.target);
                FutureUtil.setCornerRatio(multiBatteryView, 0.15f);
                return;
            case 22:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.payload;
                // A non-empty key set is merged into the shared pending keys under the class lock;
                // an empty set skips the lock entirely.
                if (!linkedHashSet.isEmpty()) {
                    synchronized (StateHolder4.class) {
                        StateHolder4.pendingKeys.addAll(linkedHashSet);
                    }
                }
                ToastUtil.show(R.string.category_operation_done);
                ((CategoryAppListFragment) ((StateHolder3) this.target).fragment).loadCategoryApps();
                return;
            case 23:
                // Reads every category from the store and hands the list to the callback.
                ArrayList categories = ((AppCategoryDao) ((AppCategoryStore) this.target).store).getAllCategories();
                ((ListCallback) this.payload).onResult(categories);
                return;
            case 24:
                AppCategoryStoreCallback pendingRequest = (AppCategoryStoreCallback) this.target;
                CloudCategoryEntryManager cloudCategoryEntryManager = pendingRequest.manager;
                // Results are applied only if the manager is not destroyed and the token matches
                // its latest request. The entry is then shown exactly when the list is non-empty.
                if (!cloudCategoryEntryManager.destroyed && pendingRequest.token == cloudCategoryEntryManager.requestCounter) {
                    cloudCategoryEntryManager.setEntryVisible(!((List) this.payload).isEmpty());
                    return;
                }
                return;
            case 25:
                LinkedHashSet linkedHashSet2 = (LinkedHashSet) this.payload;
                if (!linkedHashSet2.isEmpty()) {
                    synchronized (StateHolder4.class) {
                        StateHolder4.pendingKeys.addAll(linkedHashSet2);
                    }
                }
                ToastUtil.show(R.string.category_operation_done);
                Context hostContext = ((CategoryImportAppsPanel) ((ManagerImpl) this.target).target).getHostContext();
                // The panel closes through a back press only when its host context is an Activity.
                if (hostContext instanceof Activity) {
                    ((Activity) hostContext).onBackPressed();
                    return;
                }
                return;
            case 26:
                CategoryManagePage popupTarget = ((CategoryMoveCallback) this.target).host;
                // The category list is replaced as a whole, then the list and the tabs are
                // refreshed.
                popupTarget.categories.clear();
                popupTarget.categories.addAll((List) this.payload);
                popupTarget.refreshList();
                popupTarget.updateTabs();
                return;
            case 27:
                CategoryManagePage popupTarget2 = ((CategoryActionCallback) this.target).page;
                // The new category is appended at the end of the page's list.
                popupTarget2.categories.add((AppCategory) this.payload);
                // Adding a category switches the page to its custom tab (tabMode 1).
                popupTarget2.tabMode = 1;
                popupTarget2.refreshList();
                popupTarget2.updateTabs();
                return;
            case 28:
                // loadGeneration, rows and columns are this version's names for the preview
                // view's request counter, row count and column count.
                CallbackTask callbackTask = (CallbackTask) this.target;
                int folderRequestId = callbackTask.requestId;
                ClassicHomeLargeFolderPreviewView classicHomeLargeFolderPreviewView = (ClassicHomeLargeFolderPreviewView) callbackTask.view;
                // A load whose request id no longer matches the view's counter is stale and
                // dropped.
                if (folderRequestId == classicHomeLargeFolderPreviewView.loadGeneration) {
                    DeskLayout deskLayout = (DeskLayout) this.payload;
                    classicHomeLargeFolderPreviewView.layoutType = deskLayout.layoutType;
                    classicHomeLargeFolderPreviewView.rows = deskLayout.rowCount;
                    classicHomeLargeFolderPreviewView.columns = deskLayout.columnCount;
                    classicHomeLargeFolderPreviewView.applyLayout();
                    return;
                }
                return;
            default:
                // The card's running flag is cleared in finally, so it resets even when the
                // runnable throws.
                CloudCategoryCard cloudCategoryCard = (CloudCategoryCard) this.target;
                try {
                    ((Runnable) this.payload).run();
                    return;
                } finally {
                    cloudCategoryCard.running = false;
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 0 gets a custom description, which names the digest; every other kind uses
        // Object's default.
        switch (this.kind) {
            case 0:
                MacDigest macDigest = (MacDigest) this.target;
                return com.google.common.base.MoreObjects.toStringHelper(fc7.class.getSimpleName()).addValue(macDigest).toString();
            default:
                return super.toString();
        }
    }

    /**
     * The arguments are target first and kind last, and the boolean is not used. Cases 2 and 16
     * are built through this constructor.
     */
    public fc7(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}

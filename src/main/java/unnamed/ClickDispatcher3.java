/*
 * Routes clicks for many launcher screens through one View.OnClickListener. The int given at
 * construction picks one branch of onClick's switch, and the two Object fields are cast to the
 * types that branch expects. Each branch reads and changes state held by those objects: adapters,
 * the desk view and its state machine, settings, billing state. Then it breaks or returns, so each
 * click runs exactly one action. Kind 20 routes a context-menu row by the desk's current action
 * key and the row's ordinal. Kinds outside 0–28 fall to the default branch, and any owner or
 * payload of the wrong type fails with ClassCastException only when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;
import com.lanravik.launcher.one.settings.ui.dock.DockOptionRow;
import com.lanravik.launcher.one.settings.ui.dock.DockOptionView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

/**
 * Shared click listener: {@code kind} selects the action, {@code owner} and
 * {@code payload} carry the objects that action works on.
 */
public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Picks the branch of onClick and never changes after construction. Values 0 to 28 have their
     * own cases, and every other value, negative ones included, runs the default case.
     */
    public final int kind;
    /**
     * The object the action works on, such as an adapter, panel, dialog builder, throttle or menu
     * context. Its runtime type must match the cast in the branch chosen by kind.
     */
    public final Object owner;
    /**
     * Per-click data for the action, such as a view holder, key, item, package name, Context or
     * view. Like owner, it is only cast when the click arrives.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them against each other. A mismatched kind, owner
     * and payload is only detected by the cast inside onClick.
     */
    public ClickDispatcher3(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Dispatches on kind. Every branch ends in break or return, so no case falls through into the
     * next, and each click performs at most one action.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
        //AppsAdapter: locale radio row → select that language
        case 0: {
            AppsAdapter adapter = (AppsAdapter) owner;
            RadioButtonHolder holder = (RadioButtonHolder) payload;
            // A holder that is not currently bound reports RecyclerView.NO_POSITION, and then the
            // click is ignored instead of indexing items with -1.
            int pos = holder.adapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The row's language code is the selection key. adapter.host holds the selected
                // code and is compared as a String.
                String tag = ((LanguageOption) adapter.items.get(pos)).code;
                // adapter.host holds the selected tag, so tapping the selected row does nothing.
                // An empty tag maps to LocaleListWrapper.EMPTY below.
                if (!tag.equals((String) adapter.host)) {
                    // Both lookups run before host is replaced, so oldPos points at the row that
                    // was selected. A negative index means the code has no row and is not redrawn.
                    int oldPos = adapter.indexOfKey((String) adapter.host);
                    int newPos = adapter.indexOfKey(tag);
                    adapter.host = tag;
                    // Example: host "de" at index 2, tapped "fr" at index 5. Host becomes "fr" and
                    // rows 2 and 5 are redrawn so both radio buttons update. The newPos != oldPos
                    // test keeps one row from being notified twice.
                    if (oldPos >= 0) adapter.notifyRowChanged(oldPos);
                    if (newPos >= 0 && newPos != oldPos) adapter.notifyRowChanged(newPos);
                    // The page handler is reached through the adapter's context, cast to
                    // TransportHost, whose target is the GesturePageHandler. It is needed only for
                    // the revert path if applying the locale fails.
                    final GesturePageHandler handler =
                            (GesturePageHandler) ((TransportHost) adapter.context).target;
                    final LocaleListWrapper target = tag.isEmpty()
                            ? LocaleListWrapper.EMPTY : LocaleListWrapper.fromTags(tag);
                    // Setting the application locales is skipped when the requested list equals
                    // what AppLocaleManager already reports. This covers re-selecting a tag that
                    // differs in spelling but resolves to the same list.
                    if (!target.equals(AppLocaleManager.getApplicationLocales())) {
                        try {
                            // The UI selection has already moved to the new row at this point. If
                            // this call throws IllegalStateException, the catch block moves it
                            // back after showing a toast.
                            AppLocaleManager.setApplicationLocales(target);
                        } catch (IllegalStateException e) {
                            ToastUtil.show(R.string.apply_failed_try_again);
                            //revert to whatever the locale list now
                            //actually reports
                            AppsAdapter h = (AppsAdapter) handler.auxState;
                            // The row to select again is computed by matching the locales now in
                            // effect against handler.state, the supported list. It may differ from
                            // both the old and the new tag.
                            String current = LocaleUtils.findSupportedLocale(
                                    ((List) handler.state), AppLocaleManager.getApplicationLocales());
                            // Same old/new row refresh as above, applied to the adapter held in
                            // handler.auxState, so the radio shown selected matches the locale
                            // actually in effect.
                            int oldPos2 = h.indexOfKey((String) h.host);
                            int newPos2 = h.indexOfKey(current);
                            h.host = current;
                            if (oldPos2 >= 0) h.notifyRowChanged(oldPos2);
                            if (newPos2 >= 0 && newPos2 != oldPos2) h.notifyRowChanged(newPos2);
                        }
                    }
                }
            }
            break;
        }
        //GesturePageHandler: confirm before deleting the clicked alias
        case 1: {
            GesturePageHandler handler = (GesturePageHandler) owner;
            String alias = (String) payload;
            // The dialog builder is created with the handler's context and 0. Its payload is a
            // DialogParams whose message field is filled in directly below.
            CharBuffer builder = new CharBuffer(handler.getContext(), 0);
            String message = handler.getContext().getString(R.string.cli_alias_delete, alias);
            ((DialogParams) builder.payload).message = message;
            // Cancel has no listener of its own. Only the OK button carries work:
            // DialogClickListener2 kind 1, given the handler and the alias named in the message.
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.setPositiveButton(R.string.common_ok, new DialogClickListener2(1, handler, alias));
            builder.showDialog();
            break;
        }
        //ChipAdapter: notify the bound listener with the clicked key
        case 2: {
            ChipAdapter adapter = (ChipAdapter) owner;
            ContentKey key = (ContentKey) payload;
            // The listener is read at click time, so one set or cleared after binding is
            // respected. With no listener the click does nothing.
            ClickListener2 listener = adapter.clickListener;
            if (listener != null) listener.accept(key);
            break;
        }
        //InputBridge: insert the text token at the selection
        case 3: {
            EditText editText = (EditText) owner;
            String token = (String) payload;
            // The selection ends are ordered and clamped to at least 0, so a backwards selection
            // or a missing cursor (-1) still gives a valid range. Example: selection 7 to 3 gives
            // start 3, end 7; the token "ab" replaces four characters and the cursor lands at 5.
            int start = Math.max(0, Math.min(
                    editText.getSelectionStart(), editText.getSelectionEnd()));
            int end = Math.max(0, Math.max(
                    editText.getSelectionStart(), editText.getSelectionEnd()));
            editText.getText().replace(start, end, token);
            // The cursor goes right after the inserted token, so repeated taps append tokens in
            // order.
            editText.setSelection(start + token.length());
            break;
        }
        //TaskOwner: theme picked → apply and persist it
        case 4: {
            TaskOwner taskOwner = (TaskOwner) owner;
            Context ctx = taskOwner.context;
            String id = (String) payload;
            // beginSelection runs on both paths, before the branch decides whether the theme can
            // be applied.
            taskOwner.beginSelection();
            // Choosing "custom" when LauncherBackupUtils reports no custom theme does not apply
            // anything. The sheet is dismissed and TaskRunnable16 kind 0 is queued to run after
            // the dismissal.
            if ("custom".equals(id) && !LauncherBackupUtils.hasCustomTheme(ctx)) {
                taskOwner.dismiss();
                taskOwner.runAfterDismiss(new TaskRunnable16(taskOwner, 0));
            } else {
                TerminalSettings ts = taskOwner.settings;
                ts.theme.setValue(id);
                // The value is read back after setValue, and that read-back id, not the requested
                // one, is reported to onApplied and saved. If the setting rejects or normalizes
                // the id, both stay consistent with it.
                String actualId = (String) ts.theme.getValue();
                taskOwner.onApplied.accept(actualId);
                SettingsStore.saveTheme(ctx, actualId);
                taskOwner.dismiss();
            }
            break;
        }
        //CliWindowPanel: add-window row → open a new window
        case 5: {
            CliWindowPanel panel = (CliWindowPanel) owner;
            TerminalPanel cliView = (TerminalPanel) payload;
            // While the panel is locked, the add-window row ignores clicks. Otherwise the terminal
            // panel passed as payload opens the window.
            if (!panel.isLocked()) cliView.openNewWindow();
            break;
        }
        //CliWindowPanel: window row clicked → switch to that window
        case 6: {
            CliWindowPanel panel = (CliWindowPanel) owner;
            CliWindowInfo tab = (CliWindowInfo) payload;
            // Switching is by the window's id through the panel's host, and is skipped while the
            // panel is locked, like kind 5.
            if (!panel.isLocked()) panel.host.switchWindow(tab.id);
            break;
        }
        //CompositeAdapter: app row clicked → open it through the list's listener
        case 7: {
            CompositeAdapter adapter = (CompositeAdapter) owner;
            DeskApp item = (DeskApp) payload;
            // The desk view is the listener of the adapter's list view. Both the pending add and
            // the normal launch go through it.
            DeskView desk = ((AppListView) adapter.listView).listener;
            // After the desktop menu's "Add apps" (kind 20), a tapped app goes onto the desk.
            if (desk.startSearchPending) {
                // The tapped app's key is queued and the queue drained at once. startSearchPending
                // is not cleared here, so later taps keep adding apps until something else resets
                // the flag.
                desk.pendingCommands.add(item.key);
                desk.drainQueue();
                break;
            }
            // By its key, as desk items open theirs: the launch goes through the hidden-app check
            // and is recorded for the Start panel's recent apps.
            desk.openApp(v, item.key);
            break;
        }
        //ConfirmClearView: confirm → close the menu, then run the pending action
        case 8: {
            ConfirmClearView confirm = (ConfirmClearView) owner;
            DeskView controller = (DeskView) payload;
            // closeMenu runs whether or not an action is pending, and always before the pending
            // action. The action therefore runs with the menu already closed.
            Runnable pending = confirm.pendingAction;
            if (pending == null) {
                controller.closeMenu();
            } else {
                controller.closeMenu();
                pending.run();
            }
            break;
        }
        //AppGridView: create tile → launch the matching create intent
        case 9: {
            AppGridView grid = (AppGridView) owner;
            CreateType type = (CreateType) payload;
            DeskView deskView = grid.listener;
            //no intent, no handler or a refused launch shows the notice
            Intent intent = ContentUtils.buildCaptureIntent(type);
            Context ctx = deskView.getContext();
            boolean launched = intent != null;
            if (launched) {
                try {
                    // resolveActivity returning null means no installed activity handles the
                    // intent. This is treated like a failed launch rather than letting
                    // startActivity throw.
                    if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                        //non-activity contexts need a new task
                        if (!(ctx instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        ctx.startActivity(intent);
                    } else {
                        launched = false;
                    }
                } catch (ActivityNotFoundException | SecurityException ignored) {
                    launched = false;
                }
            }
            if (!launched) {
                Toast.makeText(deskView.getContext(),
                        R.string.desk_create_unavailable,
                        Toast.LENGTH_SHORT).show();
                // The folder panel is closed only on failure, after the toast. A successful launch
                // leaves it as it is.
                deskView.folderPanel.close();
            }
            break;
        }
        //FolderWindow: tile clicked → navigate into that item
        case 10: {
            FolderWindow panel = (FolderWindow) owner;
            ItemInfo item = (ItemInfo) payload;
            // Navigation uses the item's id, so the window finds the target by id, not by position
            // in its grid.
            panel.navigateInto(item.id);
            break;
        }
        //DeskOverflowView: row clicked → search box for type 5, else open the app
        case 11: {
            DeskOverflowView overflowView = (DeskOverflowView) owner;
            ItemInfo item = (ItemInfo) payload;
            DeskView layout = overflowView.controller;
            // Items of type 5 do not launch anything. They move focus to the desk's search box
            // instead. Every other type is opened with the item's title passed as openApp's key
            // argument.
            if (item.itemType == 5) {
                layout.focusSearchBox();
            } else {
                layout.openApp(v, item.title);
            }
            break;
        }
        //FolderPreviewGrid: preview tile clicked → report it to the grid's callback
        case 12: {
            FolderPreviewGrid grid = (FolderPreviewGrid) owner;
            ItemInfo item = (ItemInfo) payload;
            // The grid only forwards the tile to its provider's openApp, passing the clicked view
            // and the item's title.
            grid.provider.openApp(v, item.title);
            break;
        }
        //PowerMenuPanel: center action — screen lock (3) or accessibility
        //settings (2)
        case 13: {
            PowerMenuPanel menu = (PowerMenuPanel) owner;
            DeskView controller = (DeskView) payload;
            // layoutState picks the action: 3 requests a screen lock, 2 opens accessibility
            // settings, and any other value does nothing except hide the panel.
            int mode = menu.layoutState;
            DeskHost deskHost = controller.host;
            if (deskHost != null) {
                LauncherLayout launcher = ((DeskActionHandler) deskHost).host;
                // helper stays null when the launcher is destroyed, which disables the lock
                // request and makes mode 2 show the no-handler toast.
                DelegatingHandler helper = null;
                if (!launcher.destroyed) {
                    helper = launcher.getActivityHelper();
                }
                if (mode == 3) {
                    if (helper != null) {
                        ((ServiceRegistry) AppContainer.instance)
                                .get(GestureConfigItem.class).lockMethod.setValue(1);
                        LauncherUtils6.requestScreenLock((Activity) helper.target);
                    }
                } else if (mode == 2 && (helper == null || !helper.startIntent(
                        new Intent("android.settings.ACCESSIBILITY_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))) {
                    Toast.makeText(launcher.getContext(),
                            R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
                }
            }
            // The panel is hidden on every path, including when the desk has no host and nothing
            // else ran.
            controller.hidePanel();
            break;
        }
        //ProfileEditorView: premium asset cards without unlock show the
        //premium prompt instead of selecting
        case 14: {
            AssetCardHolder cardHolder = (AssetCardHolder) owner;
            String subtype = (String) payload;
            ProfileEditorView editor = cardHolder.editor;
            // A premium subtype is blocked only while appearanceAllowed is false. In that case the
            // card is never selected, whether or not the prompt can be shown.
            if (AssetPreset.forSubtype(subtype).isPremium() && !editor.appearanceAllowed) {
                DeskView controller = editor.listener;
                DeskHost host = controller.host;
                // The prompt needs a host, an active search state, a live launcher and a presenter
                // activity that is neither finishing nor destroyed. If any of these is missing,
                // the click has no visible effect.
                if (host != null && controller.searchActive) {
                    LauncherLayout launcher = ((DeskActionHandler) host).host;
                    if (!launcher.destroyed) {
                        Activity activity = launcher.presenter;
                        if (activity != null) {
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                PremiumPrompt.show(activity);
                            }
                        }
                    }
                }
            } else {
                // Selection is stored as the subtype key, and the swatches are rebuilt at once so
                // the highlight follows it.
                editor.selectedKey = subtype;
                editor.rebuildSwatches();
            }
            break;
        }
        //ProfileSettingsFragment: premium asset cards are applied only with
        //the entitlement, checked at click time
        case 15: {
            ProfileSettingsFragment frag = (ProfileSettingsFragment) owner;
            String subtype = (String) payload;
            // Only premium subtypes are checked. Other subtypes go straight to setProfile with the
            // current profile name.
            if (AssetPreset.forSubtype(subtype).isPremium()) {
                Context ctx = frag.getContext();
                boolean entitled;
                // A detached fragment (null context) and any RuntimeException from the entitlement
                // lookup both count as not entitled, so an error never applies a premium asset.
                if (ctx != null) {
                    try {
                        entitled = LaunchHelper.hasEntitlement(
                                ctx.getApplicationContext(), "desk_appearance");
                    } catch (RuntimeException e) {
                        entitled = false;
                    }
                } else {
                    entitled = false;
                }
                if (!entitled) {
                    PremiumPrompt.show(frag.getContext());
                    // This break leaves the whole switch, so setProfile is skipped when the prompt
                    // is shown.
                    break;
                }
            }
            frag.setProfile(frag.profileName, subtype);
            break;
        }
        //QuickSettingsModel: volume tile → mute, or restore the last level
        //(half of the maximum when none is known)
        case 16: {
            QuickSettingsModel model = (QuickSettingsModel) owner;
            Context ctx = (Context) payload;
            QuickSettingsModel.Volume spec = model.volume;
            int target;
            // A progress of 0 means muted, and the tap restores the volume. Otherwise the tap
            // mutes to 0.
            if (spec.progress == 0) {
                int last = model.lastVolume;
                // Example: lastVolume 0 and max 15 gives max(1, 7) = 7. With max 1 the half is 0,
                // and Math.max lifts it to 1, so the restore never lands back on 0.
                target = last > 0 ? last : Math.max(1, spec.max / 2);
            } else {
                target = 0;
            }
            // setVolume returns false when the level cannot be applied, and only then is the
            // unavailable toast shown.
            if (!model.setVolume(target)) {
                Toast.makeText(ctx, R.string.desk_quick_volume_unavailable,
                        Toast.LENGTH_SHORT).show();
            }
            break;
        }
        //RecommendView: a row's hide button → exclude that package's app from the recommendations
        case 17: {
            RecommendView recommendView = (RecommendView) owner;
            String pkg = (String) payload;
            DeskHost host = recommendView.actions.host;
            // Each lookup is null-guarded in turn. A missing host, a missing profile tracker or a
            // package the catalog does not know all leave app null, and the click does nothing.
            LauncherLayout layout = host == null ? null : ((DeskActionHandler) host).host;
            DeskApp app = layout == null || layout.profileTracker == null ? null : layout.profileTracker.catalog.findPackage(pkg);
            if (app != null) {
                ((DeskActionHandler) host).excludeFromRecommend(app.key);
            }
            break;
        }
        //RecommendView: switch row → toggle recording of recent apps
        case 18: {
            RecommendView rv = (RecommendView) owner;
            DeskView controller = (DeskView) payload;
            // The switch state is only read here. next is its inverse, and the change is applied
            // to the home view and the stored preference.
            boolean checked = rv.recordSwitch.isChecked();
            boolean next = !checked;
            DeskHost deskHost = controller.host;
            if (deskHost != null) {
                LauncherLayout host = ((DeskActionHandler) deskHost).host;
                // Nothing changes when the launcher is destroyed or has no page state. The switch,
                // home view and preference then stay as they were.
                if (!host.destroyed && host.state != null) {
                    host.homeView.setRecordRecent(next);
                    PageManager settings = host.state;
                    ActionRunnable3 onSettled = new ActionRunnable3(host, 2);
                    // The preference is written before the follow-up ActionRunnable3 kind 2 runs,
                    // whichever way it is scheduled below.
                    LauncherLayout.getPrefs().recentEnabled.setValue(next);
                    // Turning recording on runs the follow-up at once. Turning it off defers it
                    // in the background.
                    if (!checked) {
                        onSettled.run();
                    } else {
                        PageManager.runInBackground(onSettled);
                    }
                }
            }
            break;
        }
        //TaskbarView: row clicked → open the app
        case 19: {
            TaskbarView row = (TaskbarView) owner;
            ItemInfo item = (ItemInfo) payload;
            row.controller.openApp(v, item.title);
            break;
        }
        //DeskView context menu: row selected → run the routed action
        case 20: {
            ActionContext actionContext = (ActionContext) owner;
            MenuEntry menuEntry = (MenuEntry) payload;
            // All routing below depends on desk.actionKey, set when the menu opened. It selects
            // the blank-desktop menu, the folder menu, or the item and app menus, and the row's
            // ordinal then selects the action.
            DeskView desk = actionContext.deskView;
            DesktopMenuItem row = menuEntry.item;
            FolderWindow editPanel = desk.editPanel;
            ActionBus undo = desk.undoManager;
            ConnectionStateMachine state = desk.state;
            DeskWorkspace pages = desk.pagesView;
            if ("desktop_blank".equals(desk.actionKey)) {
                int ordinal = row.ordinal();
                DesktopMenuItem byName = DesktopMenuItem.SORT_BY_NAME;
                // Ordinals are matched as ints. Reordering the DesktopMenuItem enum changes which
                // action each row runs.
                switch (ordinal) {
                    case 21: {
                        desk.closeMenu();
                        // Entering add-apps mode goes through the state machine's guarded
                        // ActionCommand kind 5, and its result is reported whether or not it
                        // succeeded.
                        boolean entered = state.tryGuarded(new ActionCommand(state, 5));
                        desk.reportHandled(entered);
                        if (!entered) {
                            break;
                        }
                        // Set only after the guarded command succeeds. Kind 7 reads this flag to
                        // queue tapped apps onto the desk instead of launching them.
                        desk.startSearchPending = true;
                        Toast.makeText(desk.getContext(), R.string.desk_add_apps_hint,
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 22: {
                        desk.closeMenu();
                        DeskHost host = desk.host;
                        if (host != null) {
                            ((DeskActionHandler) host).host.openWidgetPicker();
                        }
                        break;
                    }
                    case 23: {
                        desk.closeMenu();
                        desk.beginEdit();
                        // The snapshot is taken after beginEdit, and the first free 1×1 cell is
                        // searched row by row in it. A full desktop shows a toast and adds
                        // nothing.
                        ItemSnapshot snapshot = pages.buildLayoutState();
                        IntPair cell = LauncherUtils3.findFirstInRows(snapshot, 1, 1);
                        if (cell == null) {
                            Toast.makeText(desk.getContext(),
                                    R.string.desk_desktop_full, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        int page = cell.x;
                        int axis = cell.y;
                        // A new unique folder name is generated and later carried by the single
                        // ChangeOp that creates the cell.
                        String entryId = pages.uniqueFolderName(0L);
                        DeskCell deskCell = new DeskCell(-1L, 2, page, axis, 1, 1);
                        TaggedHolder2 plan;
                        // The new 1×1 cell is added only if it fits the grid and overlaps no
                        // existing cell. Otherwise the plan just wraps the unchanged snapshot.
                        if (snapshot.fits(deskCell) && snapshot.overlapping(deskCell).isEmpty()) {
                            ArrayList with = new ArrayList<>(snapshot.cells);
                            with.add(deskCell);
                            ItemSnapshot next = snapshot.withCells(with);
                            List ops = Collections.singletonList(
                                    new ChangeOp(4, -1L, deskCell, 0L, 0, entryId));
                            // The plan holds the snapshot with the new cell appended, tag 3, and a
                            // one-element list holding ChangeOp kind 4 with the folder name.
                            plan = new TaggedHolder2(next, 3, ops);
                        } else {
                            plan = TaggedHolder2.wrap(snapshot);
                        }
                        // The plan goes first to the pages view and then to the desk as a grid
                        // edit, and the view scrolls to the new cell. An invalid plan changes
                        // nothing.
                        if (!plan.isValid()) break;
                        pages.applyChange(plan);
                        desk.applyEdit(DeskEdit.forGrid(plan), null);
                        pages.scrollTo(cell.x, cell.y);
                        break;
                    }
                    case 24: {
                        //nested sort submenu
                        desk.closeMenu();
                        // The menu is closed before trying the mode. If the mode is refused, the
                        // failure is reported and no submenu opens.
                        if (!desk.tryEnterMode("desktop_blank")) {
                            desk.reportHandled(false);
                            break;
                        }
                        desk.clearMenu();
                        // actionKey is set back to "desktop_blank" after clearMenu, so a sort row
                        // chosen from the submenu is routed into this same branch, to ordinals 25
                        // and 26.
                        desk.actionKey = "desktop_blank";
                        ArrayList<MenuEntry> sortRows = new ArrayList<>();
                        sortRows.add(new MenuEntry(byName, true, null));
                        sortRows.add(new MenuEntry(DesktopMenuItem.SORT_BY_DATE, true, null));
                        String title = desk.getContext().getString(R.string.desk_menu_sort_by);
                        Rect anchor = desk.anchorRect;
                        // The submenu reuses the anchor of the original menu, or an empty Rect
                        // when none was recorded.
                        desk.showMenu(title, null, sortRows, anchor == null ? new Rect() : anchor);
                        desk.reportHandled(true);
                        break;
                    }
                    // Only the SORT_BY_NAME row sorts by label; any other row reaching here sorts
                    // with Comparator2 (kind 11). The undo is armed only when the plan is valid and
                    // actually changes something.
                    case 25:
                    case 26: {
                        desk.closeMenu();
                        desk.beginEdit();
                        int mode = row == byName ? 1 : 2;
                        ItemSnapshot snapshot = pages.buildLayoutState();
                        // pages.items is copied into a new list, so sorting reorders only the copy
                        // and never the pages view's own list.
                        ArrayList ordered = new ArrayList<>(
                                Collections.unmodifiableList(pages.items));
                        if (mode == 1) {
                            IconProvider provider = desk.appSource;
                            // Label sorting uses a Collator for the launcher's first locale, or
                            // the default locale when the desk has no app source. Order then
                            // follows the language's rules, not raw character codes.
                            Collator collator = Collator.getInstance(provider == null
                                    ? Locale.getDefault()
                                    : ((LauncherLayout) ((ManagerImpl) provider).target)
                                            .locales.get(0));
                            ordered.sort(new LabelComparator(desk, collator, 2));
                        } else {
                            ordered.sort(new Comparator2(11));
                        }
                        // cells is parallel to ordered: the i-th entry is the snapshot's cell for
                        // the i-th sorted item, and arrange lays them out in that order.
                        ArrayList cells = new ArrayList<>(ordered.size());
                        for (ItemInfo item : (ArrayList<ItemInfo>) ordered) {
                            cells.add(snapshot.find(item.id));
                        }
                        TaggedHolder2 plan = SortedLayoutHelper.arrange(snapshot, cells);
                        if (plan.isValid() && !((List) plan.secondary).isEmpty()) {
                            pages.applyChange(plan);
                            desk.applyEdit(DeskEdit.forGrid(plan), null);
                            String doneMsg = desk.getContext().getString(R.string.desk_undo_sorted);
                            // The undo task holds the snapshot taken before sorting, so undoing
                            // restores that layout. shownAt is stamped just before showing so
                            // scheduleHide can time the bar from it.
                            undo.undoAction = new CallbackTask(25, desk, snapshot);
                            undo.undoMessage = doneMsg;
                            undo.shownAt = SystemClock.uptimeMillis();
                            undo.show();
                            undo.scheduleHide();
                        }
                        break;
                    }
                    case 27: {
                        //clearing asks for confirmation first
                        if (!desk.tryEnterMode("confirm")) {
                            desk.reportHandled(false);
                            break;
                        }
                        ConfirmClearView confirmView = desk.hintPanel;
                        // ControllerTask kind 5 is stored as the pending action. Kind 8 runs a
                        // ConfirmClearView's pendingAction only after closing the menu, and when
                        // none is set it only closes the menu.
                        ControllerTask onConfirm = new ControllerTask(desk, 5);
                        confirmView.titleView.setText(R.string.desk_confirm_clear_title);
                        confirmView.messageView.setText(R.string.desk_confirm_clear_message);
                        confirmView.confirmButton.setText(R.string.desk_confirm_clear_ok);
                        confirmView.pendingAction = onConfirm;
                        // showing is set and the view made visible and laid out again after its
                        // three texts are filled, so the prompt appears with this clear-desktop
                        // content.
                        confirmView.showing = true;
                        confirmView.setVisibility(View.VISIBLE);
                        confirmView.requestLayout();
                        desk.reportHandled(true);
                        break;
                    }
                    case 28: {
                        desk.closeMenu();
                        DeskHost host = desk.host;
                        if (host != null) {
                            ((DeskActionHandler) host).openCustomization();
                        }
                        break;
                    }
                    default:
                        // Any other ordinal only closes the menu.
                        desk.closeMenu();
                        break;
                }
            } else if ("folder".equals(desk.actionKey)) {
                // The target and anchor are read before closeMenu, which runs for every row here.
                // With no target nothing else happens.
                ItemInfo item = desk.folderTarget;
                View anchor = desk.actionAnchor;
                desk.closeMenu();
                if (item != null) {
                    String pkgName = item.title;
                    long id = item.id;
                    switch (row.ordinal()) {
                        case 0:
                            // A folder (type 2) that has a view in the edit panel is opened by
                            // clicking that view, so it follows the view's own click handling. Any
                            // other item is opened by its title.
                            if (item.itemType == 2 && editPanel.findItemById(id) != null) {
                                editPanel.findItemById(id).performClick();
                            } else {
                                desk.openApp(anchor, pkgName);
                            }
                            break;
                        case 7: {
                            DeskHost host = desk.host;
                            if (host != null && pkgName != null) {
                                ((DeskActionHandler) host).showPackageInfo(anchor, pkgName);
                            }
                            break;
                        }
                        case 13:
                            // Renaming is addressed by the item's position in the edit panel's
                            // item list, found with indexOf.
                            editPanel.startRenameItem(editPanel.getItems().indexOf(item));
                            break;
                        case 19: {
                            DeskIndex index = DeskIndex.build(desk.getCurrentItems());
                            ItemInfo existing;
                            // lookup returning 0L marks an id absent from the current items. Only
                            // an item still present is placed.
                            if (index.lookup(id) == 0L) {
                                existing = null;
                            } else {
                                existing = index.get(id);
                            }
                            if (existing != null) {
                                // The item is placed at the first free 1×1 cell of a fresh layout
                                // state, after conversion with toAdSlot. A full desktop gives the
                                // toast instead.
                                IntPair cell = LauncherUtils3.findFirstInRows(pages.buildLayoutState(), 1, 1);
                                if (cell == null) {
                                    Toast.makeText(desk.getContext(),
                                            R.string.desk_desktop_full, Toast.LENGTH_SHORT).show();
                                } else {
                                    desk.applyEdit(DeskEdit.forGrid(AppUiHelper.addItemWithPlacement(
                                            pages.buildLayoutState(), ProviderUtils.toAdSlot(existing),
                                            cell.x, cell.y)), null);
                                }
                            }
                            break;
                        }
                        case 20: {
                            DeskIndex index = DeskIndex.build(desk.getCurrentItems());
                            ItemInfo existing = null;
                            if (index.lookup(id) != 0L) {
                                existing = index.get(id);
                            }
                            if (existing != null) {
                                String title = existing.title;
                                //an undo already armed for this item wins
                                if (!undo.hasPending(id)) {
                                    undo.offerUndo(id, "desk:desktop",
                                            desk.getContext().getString(
                                                    R.string.desk_undo_folder_removed,
                                                    existing.itemType == 2
                                                            ? UiUtils.getFolderDisplayName(desk.getContext(), existing)
                                                            : TextUtils.isEmpty(title)
                                                                    ? desk.getLabel(existing.title)
                                                                    : title));
                                }
                            }
                            break;
                        }
                        case 29:
                            desk.showItemInfo(id);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Reached for "desktop" and any other key. Rows handled for a desktop item return
                // early. Every other case, including a missing item or non-desktop key, continues
                // to the package-based menu after this block.
                ItemInfo desktopItem = desk.desktopTarget;
                if ("desktop".equals(desk.actionKey) && desktopItem != null) {
                    int type = desktopItem.itemType;
                    long id = desktopItem.id;
                    int ordinal = row.ordinal();
                    if (ordinal == 0) {
                        // Only folders are opened here. For any other type, ordinal 0 falls
                        // through to the package menu below, which launches the app.
                        if (type == 2) {
                            desk.closeMenu();
                            desk.openFolder(id);
                            return;
                        }
                    } else if (ordinal == 7) {
                        if (type == 6) {
                            // For a stack (type 6), the info row applies to its top member, and
                            // topOfStack may return null.
                            desktopItem = DeskView.topOfStack(desktopItem);
                        }
                        if (desktopItem != null) {
                            int targetType = desktopItem.itemType;
                            // Types 3 and 4 return on every path once this point is reached. Any
                            // other type continues to the package menu, where ordinal 7 shows
                            // package info.
                            if (targetType == 3 || targetType == 4) {
                                desk.closeMenu();
                                DeskHost host = desk.host;
                                if (host != null) {
                                    long widgetId = desktopItem.id;
                                    DeskWidgetPinner loader =
                                            ((DeskActionHandler) host).host.getContentLoader();
                                    LauncherItemEntity metadata = loader.findItem(widgetId);
                                    String pkg = ProviderUtils.getPackageName(metadata);
                                    // The info flow starts only if the loader is not placing, the
                                    // item record exists and its package name is non-empty.
                                    // runIfNotHiddenForUser then runs CallbackTask kind 26 for
                                    // that package under the hidden-app check for the item's user.
                                    if (!loader.placing && metadata != null && !pkg.isEmpty()) {
                                        AppUtils5.runIfNotHiddenForUser(loader.host,
                                                (AbstractHiddenAppStore) ServiceLocator2.get(
                                                        AppLabelRepository.class, true),
                                                metadata.userId, pkg, metadata.packageLabel,
                                                new CallbackTask(26, loader, pkg));
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                    } else {
                        switch (ordinal) {
                            case 12:
                                // startMove does not close the menu here.
                                desk.startMove(id);
                                return;
                            case 13:
                                // For a folder, the rename row opens the folder and starts editing
                                // its title only if openFolder reports success. Other types are
                                // removed with the true flag.
                                if (type == 2) {
                                    desk.closeMenu();
                                    if (desk.openFolder(id)) {
                                        editPanel.startTitleEdit();
                                    }
                                    return;
                                }
                                desk.removeItem(id, true);
                                return;
                            case 14:
                                desk.removeItem(id, false);
                                return;
                            case 15: {
                                desk.closeMenu();
                                ItemInfo target = desk.findItem(id);
                                // Only type-1 items get renameItem, with empty strings for both
                                // text arguments. Other types just close the menu.
                                if (target != null && target.itemType == 1) {
                                    DeskHost host = desk.host;
                                    if (host == null) {
                                        return;
                                    }
                                    ((DeskActionHandler) host).renameItem(id, "", "");
                                }
                                return;
                            }
                            case 16:
                            case 17:
                                desk.closeMenu();
                                desk.editItem(id);
                                return;
                            case 18: {
                                //widget resize frame
                                ItemInfo target = desk.findItem(id);
                                DeskHost host;
                                ResizeBounds bounds;
                                // Resize bounds are fetched only for type-3 items on a desk with a
                                // host. Otherwise bounds stays null and the row just closes the
                                // menu.
                                if (target != null && target.itemType == 3
                                        && (host = desk.host) != null) {
                                    bounds = ((DeskActionHandler) host).host
                                            .getContentLoader().getResizeBounds(id);
                                } else {
                                    bounds = null;
                                }
                                if (bounds != null) {
                                    boolean vertical = bounds.vertical;
                                    boolean horizontal = bounds.horizontal;
                                    // Resizing needs at least one allowed axis and a view for the
                                    // item on the pages.
                                    if ((horizontal || vertical) && pages.findFolderView(id) != null) {
                                        boolean entered = true;
                                        int mode = state.state;
                                        // Entry needs state 1 or 3 together with phase 1. Example:
                                        // state 3, phase 1 enters; state 2, or phase 4 from a
                                        // resize already running, does not. On entry, the pending
                                        // action is dropped, the state is reset, and phase 4 with
                                        // targetId marks the resize.
                                        if (mode != 1 && mode != 3 || state.phase != 1) {
                                            entered = false;
                                        } else {
                                            state.pending = null;
                                            state.reset();
                                            state.phase = 4;
                                            state.targetId = id;
                                        }
                                        desk.reportHandled(entered);
                                        if (!entered) {
                                            return;
                                        }
                                        // Editing ends before the view is looked up again, and a
                                        // view that is gone by then ends the action with the state
                                        // already in phase 4.
                                        pages.finishEditing(true);
                                        IconTile source = pages.findFolderView(id);
                                        if (source == null) {
                                            return;
                                        }
                                        // The pressed id and bounds are stored on the pages view,
                                        // and the tile's axis flags are set and redrawn before
                                        // startResize. The menu is not closed on this path.
                                        pages.pressedItemId = id;
                                        pages.resizeState = bounds;
                                        source.horizontal = horizontal;
                                        source.vertical = vertical;
                                        source.invalidate();
                                        source.startResize();
                                        return;
                                    }
                                }
                                desk.closeMenu();
                                return;
                            }
                            case 29:
                                desk.closeMenu();
                                desk.showItemInfo(id);
                                return;
                            case 30:
                                desk.closeMenu();
                                // The stack index is set to the item's rank plus one.
                                desk.setStackIndex(desktopItem.rank + 1, id);
                                return;
                            case 31: {
                                desk.closeMenu();
                                ItemInfo target = desk.findItem(id);
                                if (target != null && target.itemType == 6) {
                                    ItemSnapshot snapshot = pages.buildLayoutState();
                                    ArrayList members = DeskView.stackMembers(target);
                                    int clearSlot = target.rank;
                                    DeskCell stackCell = snapshot.find(id);
                                    TaggedHolder2 plan;
                                    // Removing one member needs a stack cell (kind 4) with at
                                    // least two members and a rank that indexes a member. The
                                    // member at that rank is passed alone to placeItemsInGroup,
                                    // with false as the last argument.
                                    if (stackCell != null && stackCell.kind == 4
                                            && members.size() >= 2 && clearSlot >= 0
                                            && clearSlot < members.size()) {
                                        plan = AppUiHelper.placeItemsInGroup(snapshot, stackCell, members,
                                                Collections.singletonList((Long) members.get(clearSlot)),
                                                false);
                                    } else {
                                        plan = TaggedHolder2.wrap(snapshot);
                                    }
                                    // An invalid plan, such as no room on the desk for the removed
                                    // member, shows the no-room toast and changes nothing.
                                    if (!plan.isValid()) {
                                        Toast.makeText(desk.getContext(),
                                                R.string.desk_stack_no_room,
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    pages.applyChange(plan);
                                    desk.applyEdit(DeskEdit.forGrid(plan), null);
                                }
                                return;
                            }
                            case 32: {
                                //keep the top element stacked, eject the rest
                                desk.closeMenu();
                                ItemInfo target = desk.findItem(id);
                                if (target != null && target.itemType == 6) {
                                    ItemSnapshot snapshot = pages.buildLayoutState();
                                    ArrayList members = DeskView.stackMembers(target);
                                    DeskCell stackCell = snapshot.find(id);
                                    TaggedHolder2 plan;
                                    if (stackCell != null && stackCell.kind == 4
                                            && members.size() >= 2) {
                                        // All members but the first are ejected, in reverse order.
                                        // Example: members A, B, C, D give the eject list D, C, B,
                                        // and A stays in place.
                                        ArrayList eject = new ArrayList<>(
                                                members.subList(1, members.size()));
                                        Collections.reverse(eject);
                                        plan = AppUiHelper.placeItemsInGroup(snapshot, stackCell,
                                                members, eject, true);
                                    } else {
                                        plan = TaggedHolder2.wrap(snapshot);
                                    }
                                    if (!plan.isValid()) {
                                        Toast.makeText(desk.getContext(),
                                                R.string.desk_stack_no_room,
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The plan's ops are tallied: typeTwoCount counts kind-2 ops,
                                    // and typeThreeSeen records whether any kind-3 op exists.
                                    // Example: ops of kinds 2, 2 give count 2 and no kind 3.
                                    int typeThreeSeen = 0;
                                    int typeTwoCount = 0;
                                    for (ChangeOp op : (List<ChangeOp>) plan.secondary) {
                                        int opType = op.kind;
                                        typeTwoCount += opType == 2 ? 1 : 0;
                                        typeThreeSeen |= opType == 3 ? 1 : 0;
                                    }
                                    pages.applyChange(plan);
                                    desk.applyEdit(DeskEdit.forGrid(plan), null);
                                    // With no kind-3 op, the partial-unstack toast reports
                                    // typeTwoCount after the plan has been applied.
                                    if (typeThreeSeen == 0) {
                                        Toast.makeText(desk.getContext(),
                                                desk.getContext().getString(
                                                        R.string.desk_stack_unstacked_partial,
                                                        Integer.valueOf(typeTwoCount)),
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                return;
                            }
                            default:
                                break;
                        }
                    }
                }
                // The shared app menu is keyed by desk.menuPackage. Without a package every row
                // only closes the menu.
                String pkgName = desk.menuPackage;
                View anchor = desk.actionAnchor;
                ItemInfo menuItem = desk.menuItem;
                if (pkgName == null) {
                    desk.closeMenu();
                } else {
                    switch (row.ordinal()) {
                        case 0:
                            desk.closeMenu();
                            // An item of type 5 focuses the search box instead of launching, like
                            // kind 11.
                            if (menuItem != null && menuItem.itemType == 5) {
                                desk.focusSearchBox();
                                break;
                            }
                            desk.openApp(anchor, pkgName);
                            break;
                        case 1: {
                            desk.closeMenu();
                            // Pinning an app already on the desktop steers the state machine
                            // instead. It leaves state 1 with ActionCommand 0, sets sub-code 1
                            // when needed, then runs ActionCommand 8, reporting each result.
                            if (desk.isOnDesktop(pkgName)) {
                                if (state.state == 1) {
                                    desk.reportHandled(state.tryGuarded(new ActionCommand(state, 0)));
                                }
                                if (state.subCode != 1) {
                                    desk.reportHandled(state.tryGuarded(new SelectionCommand(state, 1, 0)));
                                }
                                desk.reportHandled(state.tryGuarded(new ActionCommand(state, 8)));
                                //flash the existing icon
                                FolderIconView tile = desk.folderPanel.pinnedGrid.findItem(pkgName);
                                if (tile != null) {
                                    // The tile's highlight drawable is tinted with the accent
                                    // color and set as its foreground. Any clear still scheduled
                                    // is removed first, so repeated taps restart the 1000 ms timer
                                    // instead of clearing early.
                                    int color = desk.currentPalette.accentColor;
                                    HighlightEffect highlight = tile.highlight;
                                    GradientDrawable drawable = highlight.drawable;
                                    drawable.setColor(color);
                                    View flashView = highlight.view;
                                    Runnable clearTask = highlight.clearTask;
                                    flashView.removeCallbacks(clearTask);
                                    flashView.setForeground(drawable);
                                    flashView.postDelayed(clearTask, Math.max(0L, 1000L));
                                    // After the flash is set, RunnableTask3 kind 9 is posted to
                                    // the tile so it runs on a later pass of the UI thread.
                                    tile.post(new RunnableTask3(9, tile));
                                }
                                break;
                            }
                            DeskHost host = desk.host;
                            if (host != null) {
                                // An app not yet on the desktop is pinned through the launcher,
                                // with true as the last argument.
                                LauncherLayout.pinToDesktop(((DeskActionHandler) host).host,
                                        pkgName, true);
                            }
                            break;
                        }
                        case 2: {
                            desk.closeMenu();
                            // Unpinning only acts on an app that is on the desktop, with false as
                            // the last argument to pinToDesktop.
                            if (!desk.isOnDesktop(pkgName)) {
                                break;
                            }
                            DeskHost host = desk.host;
                            if (host != null) {
                                LauncherLayout.pinToDesktop(((DeskActionHandler) host).host,
                                        pkgName, false);
                            }
                            break;
                        }
                        case 3:
                            desk.closeMenu();
                            // This row toggles: a hidden app is unhidden at once, and hiding goes
                            // through runConfirmed with MappingOperator kind 0.
                            if (desk.isHidden(pkgName)) {
                                desk.unhide(pkgName);
                                break;
                            }
                            desk.runConfirmed(new MappingOperator(0, pkgName), pkgName);
                            break;
                        case 4:
                            desk.closeMenu();
                            desk.unhide(pkgName);
                            break;
                        case 5: {
                            desk.closeMenu();
                            if (desk.isOnDesktop(pkgName)) {
                                // An app already on the desktop is revealed instead of added
                                // again.
                                desk.revealShortcut(pkgName);
                                break;
                            }
                            IntPair cell = LauncherUtils3.findFirstInRows(pages.buildLayoutState(), 1, 1);
                            if (cell == null) {
                                Toast.makeText(desk.getContext(),
                                        R.string.desk_desktop_full, Toast.LENGTH_SHORT).show();
                                break;
                            }
                            int page = cell.x;
                            int axis = cell.y;
                            // Otherwise a DeskEdit kind 4 places the package at the first free 1×1
                            // cell. A full desktop shows the toast.
                            desk.applyEdit(new DeskEdit(4, null, 0L, page, axis, null, pkgName, 0), null);
                            break;
                        }
                        case 6:
                            // closeAll is used here instead of closeMenu before revealing the
                            // shortcut.
                            desk.closeAll();
                            desk.revealShortcut(pkgName);
                            break;
                        case 7: {
                            desk.closeMenu();
                            DeskHost host = desk.host;
                            if (host != null) {
                                ((DeskActionHandler) host).showPackageInfo(anchor, pkgName);
                            }
                            break;
                        }
                        case 8: {
                            desk.closeMenu();
                            DeskHost host = desk.host;
                            if (host != null) {
                                ((DeskActionHandler) host).openPackage(pkgName);
                            }
                            break;
                        }
                        case 9:
                        case 10:
                            desk.closeMenu();
                            if (menuItem != null) {
                                long id = menuItem.id;
                                // MOVE_LEFT moves the item by -1, and the other row of this pair
                                // moves it by +1. Both need a menu item.
                                desk.moveItem(row == DesktopMenuItem.MOVE_LEFT ? -1 : 1, id);
                            }
                            break;
                        case 11:
                            desk.closeMenu();
                            if (menuItem != null) {
                                desk.startMove(menuItem.id);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
        }
        //DockOptionRow: an enabled, unselected option → select it and notify
        //the listener
        case 21: {
            DockOptionRow row = (DockOptionRow) owner;
            DockOptionView option = (DockOptionView) payload;
            int defaultValue = DockOptionRow.DEFAULT_VALUE;
            boolean enabled = option.isEnabled();
            int newPos = option.optionValue;
            // Only an enabled option that is not already selected acts. The row updates its
            // selection before the listener hears the new value.
            if (enabled && !option.isSelected()) {
                row.updateSelection(newPos);
                DockOptionListener listener = row.optionListener;
                if (listener != null) listener.onOptionSelected(newPos);
            }
            break;
        }
        //CardView: shortcut row clicked while the card is expanded →
        //request its details
        case 22: {
            CardView cardView = (CardView) owner;
            ShortcutWrapper item = (ShortcutWrapper) payload;
            TextUpdatingView h = cardView.header;
            // A header that already has an active request ignores the click, so requests are not
            // duplicated.
            if (GridNormalizer.activeRequests.containsKey(h)) break;
            StateHolder rows = cardView.content;
            // The click counts only if the card still has content, that content still lists this
            // shortcut, and the card is expanded. A stale click after a rebind is dropped.
            if (rows == null || !((ArrayList) rows.primary).contains(item)
                    || !cardView.isExpanded()) break;
            // Older requests are invalidated before the new entry captures the card's bind and
            // capture generations and the shortcut's id.
            cardView.invalidateRequests();
            LauncherItemEntity metadata = cardView.getMetaData();
            ShortcutEntry entry = new ShortcutEntry(
                    metadata, cardView.bindGeneration,
                    cardView.captureGeneration, item.info.getId());
            AtomicBoolean gate = new AtomicBoolean();
            AtomicBoolean cb = new AtomicBoolean();
            // The details request goes through the hidden-app check for the card's user and
            // package. gate and cb are new AtomicBooleans shared with BackgroundTask kind 5.
            AppUtils5.runIfNotHiddenForUser((ComponentContext) cardView.adapter,
                    (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true),
                    metadata.userId, item.info.getPackage(), metadata.packageLabel,
                    new BackgroundTask(cardView, gate, entry, cb, 5));
            // cb becomes true only after runIfNotHiddenForUser returns, so the task sees it as false
            // while that call is still running.
            cb.set(true);
            break;
        }
        //FirstRunView: purchase button, throttled to one click per 500 ms
        case 23: {
            ClickThrottle throttle = (ClickThrottle) owner;
            FirstRunView host = (FirstRunView) payload;
            // Example: last accepted click at 1000 ms, a click at 1300 ms (300 < 500) is ignored,
            // and one at 1600 ms is accepted and becomes the new reference. uptimeMillis does not
            // jump with wall-clock changes.
            if (SystemClock.uptimeMillis() - throttle.lastClickAt < 500L) {
                break;
            }
            // The timestamp is updated before the stage and activity checks, so a click that does
            // nothing else still starts a new 500 ms window.
            throttle.lastClickAt = SystemClock.uptimeMillis();
            Activity activity = FirstRunView.unwrapActivity(host.getContext());
            if (!host.isRestoreStage() || activity == null) {
                break;
            }
            EntitlementState entitlement = EntitlementState.INSTANCE;
            int plan = entitlement.retry.getPlan();
            // Plan 0 or a retry policy that is not ready means there is nothing to buy yet. The
            // click ends with no state change.
            if (plan == 0 || !entitlement.retry.isReady()) {
                break;
            }
            // The application context is stored before isEntitled is called, so the check runs
            // with a context.
            entitlement.appContext = activity.getApplicationContext();
            boolean entitled = entitlement.isEntitled();
            RetryPolicy policy = entitlement.retry;
            // An existing entitlement skips the purchase. The policy is marked entitled, the state
            // refreshed, and listeners notified.
            if (entitled) {
                policy.setEntitled(true);
                entitlement.refresh();
                entitlement.notifyChanged();
                break;
            }
            int policyState = policy.state;
            // current is the policy's offer only in state 2. An offer value is used only for plan
            // 1 with a positive value, otherwise 0 is selected.
            ExpandableDialogController current = policyState == 2 ? policy.offer : null;
            ExpandableDialogController offer;
            int selected;
            if (plan == 1 && policyState == 2 && (offer = policy.offer) != null
                    && offer.value > 0 && current != null) {
                selected = current.value;
            } else {
                selected = 0;
            }
            entitlement.selectedOffer = selected;
            policy.requestedPlan = policy.getPlan();
            // The purchasing state is set and announced before the billing flow starts. Every path
            // that cannot launch reaches the reset block below, which clears purchasing and sets
            // purchaseState 2.
            policy.purchasing = true;
            policy.purchaseState = 1;
            entitlement.notifyChanged();
            StateSyncController controller = (StateSyncController) entitlement.getBilling().controller;
            if (controller != null) {
                EntitlementManager.getInstance(activity).installCallbacks();
                // Plan 1 uses flow 1 with the pending product and needs pending settings for its
                // offer token. Any other plan uses flow 2 with the last product and no token.
                int flow = plan == 1 ? 1 : 2;
                ProductInfo product = flow == 1 ? controller.pendingTarget : controller.lastTarget;
                // A billing connection already in progress blocks a new launch and the click falls
                // through to the reset block.
                if (product != null && (flow != 1 || controller.pendingSettings != null)
                        && !controller.isConnecting) {
                    MultiDelegate params = new MultiDelegate(18);
                    params.secondary = product;
                    String offerToken = null;
                    if (flow == 1) {
                        offerToken = (String) controller.pendingSettings.token;
                        // For flow 1 an empty offer token logs an error and stops before building
                        // a request.
                        if (TextUtils.isEmpty(offerToken)) {
                            ErrorReporter5.logError("offerToken can not be empty");
                            break;
                        }
                        params.primary = offerToken;
                    }
                    PurchaseMetrics request = new PurchaseMetrics(18);
                    request.settings = new BillingNavigator(2);
                    if ((ProductInfo) params.secondary != null) {
                        // The request carries one ResultPair built from params, copied into a
                        // mutable list, plus a BillingNavigator kind 2.
                        List list = Collections.singletonList(new ResultPair(params));
                        request.params = new ArrayList<>(list);
                        BillingFlowRequest flowRequest = request.build();
                        // The analytics event is logged as started and attempted before the flow
                        // launches, tagged "first_run".
                        PurchaseEvent event = PurchaseAnalytics.newEvent(product, offerToken, "first_run");
                        PurchaseAnalytics.logStart(event);
                        PurchaseAnalytics.logAttempt(event);
                        // isConnecting is set before launching, so a second click during the flow
                        // fails the check above instead of launching twice.
                        controller.isConnecting = true;
                        controller.isRestoring = false;
                        controller.tracker.launchBillingFlow(activity, flowRequest, product.productId);
                        break;
                    }
                    ErrorReporter5.report(
                            "ProductDetails is required for constructing ProductDetailsParams.");
                    break;
                }
            }
            // Reached when there is no controller, no usable product, or a connection in progress.
            // The offer choice is cleared, purchasing is turned off, purchaseState becomes 2, and
            // listeners are notified.
            entitlement.selectedOffer = 0;
            RetryPolicy reset = entitlement.retry;
            reset.purchasing = false;
            reset.purchaseState = 2;
            entitlement.notifyChanged();
            break;
        }
        //MixedRowAdapter: gesture action picker row (ReloadTask kind 17 opened the picker; the
        //bridge's target is that task: page, gesture setting, direction)
        case 24: {
            MixedRowAdapter adapter = (MixedRowAdapter) owner;
            GestureActionRow item = (GestureActionRow) payload;
            boolean hasTile = item.opensPage;
            // The row's value is the action assigned to the gesture, and opensPage decides whether
            // assigning it needs a follow-up.
            int columns = item.value;
            GestureMenuAdapter abstractTransitionAnimation =
                    (GestureMenuAdapter) adapter.host;
            CollapsingHeaderBridge binder =
                    (CollapsingHeaderBridge) abstractTransitionAnimation.holder;
            // binder.target is the ReloadTask that opened the picker, and its owner decides which
            // page gets the assignment: a MultiPageSettingFragment or the gesture page handler.
            if (((ReloadTask) binder.target).owner instanceof MultiPageSettingFragment) {
                // The twin page assigns through its own twin of showGesturePicker.
                ReloadTask resolved = (ReloadTask) binder.target;
                MultiPageSettingFragment.bindGestureSelection((MultiPageSettingFragment) resolved.owner,
                        (CachedResourceValue) resolved.payload, resolved.slot, columns, null);
                ((Dialog2) abstractTransitionAnimation.dependencies).dismiss();
                break;
            }
            // A row that opens a page is assigned with ReloadTask kind 16 (run after the
            // assignment). Any other action is marked as chosen, assigned, and the dialog is
            // dismissed if present.
            if (hasTile) {
                // For a page-opening row the dialog is not dismissed here. ReloadTask kind 16
                // receives the binder, the value and the dialog for its work after the assignment.
                Dialog2 ai = (Dialog2) abstractTransitionAnimation.dependencies;
                ReloadTask resolved = (ReloadTask) binder.target;
                GesturePageHandler.showGesturePicker(
                        ((GesturePageHandler) resolved.owner),
                        (CachedResourceValue) resolved.payload, resolved.slot,
                        columns, new ReloadTask(binder, columns, ai, 16));
            } else {
                // The chosen value is recorded on the menu adapter as instantiationType before the
                // assignment.
                abstractTransitionAnimation.instantiationType = columns;
                ReloadTask resolved = (ReloadTask) binder.target;
                GesturePageHandler.showGesturePicker(
                        ((GesturePageHandler) resolved.owner),
                        (CachedResourceValue) resolved.payload, resolved.slot,
                        columns, null);
                Dialog2 ai = (Dialog2) abstractTransitionAnimation.dependencies;
                if (ai != null) {
                    ai.dismiss();
                }
            }
            break;
        }
        //TextInputDialog: row click → post the action after layout
        case 25: {
            TextInputDialog binder = (TextInputDialog) owner;
            EndIconHost layout = (EndIconHost) payload;
            // The action is posted through the layout's postAfterLayout with the clicked view, so
            // DispatchRunnable10 kind 11 runs after layout, not during the click.
            layout.postAfterLayout(v, new DispatchRunnable10(11, binder, layout));
            break;
        }
        //LauncherModeSelectorView: tap a non-active card → notify the
        //listener; re-tapping the active card is a no-op
        case 26: {
            LauncherModeSelectorView view = (LauncherModeSelectorView) owner;
            ModeCard card = (ModeCard) payload;
            // The listener gets the card's style. Tapping the card whose style matches activeStyle
            // does not call it.
            if (card.getStyle() != view.activeStyle) {
                ModePickedListener modePickedListener = view.modePickedListener;
                if (modePickedListener != null) {
                    modePickedListener.onModePicked(card.getStyle());
                }
            }
            break;
        }
        //AppDrawerView: quick-jump letter → scroll to that letter's section
        case 27: {
            AppDrawerView drawer = (AppDrawerView) owner;
            String letter = ((CategoryRow) payload).name;
            FastScrollRecyclerView rv = drawer.recyclerView;
            ArrayList items = drawer.adapter.items;
            int target = -1;
            // Linear search for the first section header (entry kind 0) whose label matches the
            // letter, ignoring case. Example: letter "b" matches header "B". A letter with no
            // section leaves target at -1 and nothing scrolls.
            for (int i = 0; i < items.size(); i++) {
                ListEntry entry = (ListEntry) items.get(i);
                if (entry.kind == 0 && letter.equalsIgnoreCase(entry.label)) {
                    target = i;
                    break;
                }
            }
            if (target >= 0) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // Only a LinearLayoutManager, which GridLayoutManager extends, gets the scroll.
                // Offset 0 puts the header at the top of the list.
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(target, 0);
                }
                // After the jump, the fast scroller is reset and its bounds and thumb offset
                // recomputed so the scrollbar matches the new position. The view is then redrawn,
                // the letter overlay hidden and the scrollbar shown.
                rv.scroller.reset();
                rv.updateScrollerBounds();
                rv.updateThumbOffset();
                rv.invalidate();
                drawer.hideOverlay();
                drawer.showScrollbar();
            }
            break;
        }
        //AppsAdapter: app click → report it to the drawer's consumer
        case 28: {
            // Kept in a helper because it uses owner and payload with their own casts.
            dispatchToConsumer(v);
            break;
        }
        //AppsAdapter: contact row click → open the contact
        default: {
            AppsAdapter adapter = (AppsAdapter) owner;
            IconInfo item = (IconInfo) payload;
            // Any kind not matched above ends here. The icon item is opened with the drawer's
            // context through ContextChecks.openIcon.
            ContextChecks.openIcon(((AppDrawerView) adapter.host).getContext(), item);
            break;
        }
        }
    }

    //hands the clicked view and item to the drawer's consumer, if set
    private void dispatchToConsumer(View v) {
        AppsAdapter adapter = (AppsAdapter) owner;
        LauncherAppItem item = (LauncherAppItem) payload;
        // The consumer is read from the drawer at click time and gets both the clicked view and
        // the app item. With no consumer set the click is ignored.
        BiConsumer consumer = ((AppDrawerView) adapter.host).onAppLaunched;
        if (consumer != null) consumer.accept(v, item);
    }
}

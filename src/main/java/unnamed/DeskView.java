package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.drawable.GradientDrawable;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.lanravik.launcher.R;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * The desk home screen: the desktop grid (pagesView), the taskbar (bottomBar), the start panel
 * (folderPanel), the folder window (editPanel) and the tray panels, driven by one state machine
 * (state: 1 desktop, 2 start panel open (code 7: its power menu), 3 folder window open, 4 quick
 * settings, 5 overflow, 6 calendar; pending names the transient popup shown above them: a menu, "confirm" or
 * "offscreen"). Every input goes through the machine first and the views follow it in
 * refreshState. Layout edits go to the host (the launcher side) through dispatchCommand.
 */
public class DeskView extends FrameLayout implements DeskCallbacks, PanelCloseCallback {
    public static final String MENU = "menu";

    public DeskHost host;
    public IconProvider appSource;
    public final ConnectionStateMachine state = new ConnectionStateMachine();
    public final ActionBus undoManager = new ActionBus();

    public final DeskWorkspace pagesView;
    public final TaskbarView bottomBar;
    public final StartView folderPanel;
    public final StartViewHelper startViewHelper;
    public final FolderWindow editPanel;
    public final ConfirmClearView hintPanel;
    public final OffscreenPanel offscreenPanel;
    public final QuickSettingsPanel quickPanel;
    public final DeskOverflowView overflowPanel;
    public final PowerMenuPanel powerPanel;
    public final CalendarView calendarPanel;
    public final QuickSettingsModel recentApps;
    public final DragPreviewView overlay;
    public final DeskDragController scrollHelper;
    public final BatteryMonitor batteryMonitor;
    public final View backdrop;

    public ColorScheme requestedPalette = ColorScheme.of(-16221044, "light", false);
    public ColorScheme palette = requestedPalette;
    public CommonConfig currentPalette = new CommonConfig(requestedPalette.primary);
    public Integer accentColor;
    public boolean appearanceAllowed;
    public int wallpaperDim;
    public int bottomReserve;

    public DeskSyncResult pinnedFolder;
    public boolean released;
    public boolean folderVisible;
    public boolean folderActive;
    public boolean searchActive;
    public boolean startShown;
    public long startShownAt;
    public long pendingStartAt;
    public boolean startSearchPending;
    public boolean offscreenShown;
    public int busyCount;
    public int pendingOps;
    public long pendingEntryId;

    /** What the open context menu is about: "desktop_blank", "desktop", "folder" or a package menu. */
    public String actionKey;
    public String actionSection;
    public View actionAnchor;
    public Rect anchorRect;
    public ItemInfo desktopTarget;
    public ItemInfo folderTarget;
    public ItemInfo pendingFolderItem;
    public ItemInfo menuItem;
    public String menuPackage;
    /** The open context menu view (a card of rows over the desk), or null. */
    public LinearLayout menu;

    public FolderRequest pendingFolder;
    public RenameRequest pendingRename;
    public Reference pressedIconRef;
    /** Launch-to-shown times of the start panel, newest last (ControllerTask 3 keeps 30). */
    public final ArrayDeque pendingPins = new ArrayDeque();
    /** App keys waiting to be placed on the desk (drained while no edit is in flight). */
    public final LinkedHashSet<String> pendingCommands = new LinkedHashSet<>();
    /** Edits made while the host was busy, run once the running ones are done. */
    public final ArrayList<DeskEdit> queuedEdits = new ArrayList<>();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    public final HashMap<String, Drawable> iconCache = new HashMap<>();
    public final HashMap<String, String> labelCache = new HashMap<>();
    public final ControllerTask resetTask = new ControllerTask(this, 6);
    /** In the badge store's listeners while the desk is attached: a badge change refreshes the desk. */
    public final CallbackAction badgeListener = new CallbackAction(0, this);

    public DeskView(Context context) {
        super(context);
        // The machine starts at rest (the desktop, phase 1); in its zero state every guarded command is refused.
        state.reset();
        setClipChildren(false);
        pagesView = new DeskWorkspace(context, this);
        addView(pagesView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        backdrop = new View(context);
        backdrop.setBackgroundColor(0x66000000);
        backdrop.setVisibility(View.GONE);
        backdrop.setOnClickListener(new ToolbarActionListener(this, 8));
        addView(backdrop, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        recentApps = new QuickSettingsModel(context);
        bottomBar = new TaskbarView(context, this);
        // TaskbarView.onMeasure takes the height it is given: the bar is 48dp, as its buttons.
        addView(bottomBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 48.0f), android.view.Gravity.BOTTOM));

        folderPanel = new StartView(context, this);
        startViewHelper = new StartViewHelper(folderPanel);
        editPanel = new FolderWindow(context, this);
        hintPanel = new ConfirmClearView(context, this);
        offscreenPanel = new OffscreenPanel(context, this);
        quickPanel = new QuickSettingsPanel(context, recentApps,
                new FlashlightController(context, new ControllerTask(this, 1)), new TileLauncher(this));
        overflowPanel = new DeskOverflowView(context, this);
        powerPanel = new PowerMenuPanel(context, this);
        calendarPanel = new CalendarView(context, this);
        View[] panels = {folderPanel, editPanel, quickPanel, overflowPanel, powerPanel, calendarPanel, offscreenPanel, hintPanel};
        for (View panel : panels) {
            panel.setVisibility(View.GONE);
            addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        }
        ((FrameLayout.LayoutParams) hintPanel.getLayoutParams()).gravity = android.view.Gravity.CENTER;
        ((FrameLayout.LayoutParams) offscreenPanel.getLayoutParams()).gravity = android.view.Gravity.CENTER;
        // The calendar opens from the taskbar clock, at the bar's end.
        ((FrameLayout.LayoutParams) calendarPanel.getLayoutParams()).gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        calendarPanel.getLayoutParams().width = UiUtils.dpToPx(context, 320.0f);

        overlay = new DragPreviewView(context);
        addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollHelper = new DeskDragController(this);
        batteryMonitor = new BatteryMonitor(this);
        ViewCompat.setOnApplyWindowInsetsListener(this, new TileLauncher(this));
        applyPalette(requestedPalette);
    }

    /** The panels open above the taskbar; the keyboard's inset (bottomReserve) lifts everything. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getPaddingBottom() != bottomReserve) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomReserve);
        }
        measureChild(bottomBar, widthMeasureSpec, heightMeasureSpec);
        int bar = bottomBar.getMeasuredHeight();
        View[] panels = {folderPanel, editPanel, quickPanel, overflowPanel, powerPanel, calendarPanel};
        for (View panel : panels) {
            ((FrameLayout.LayoutParams) panel.getLayoutParams()).bottomMargin = bar;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- settings from the launcher ----

    public void setHost(DeskHost host) {
        this.host = host;
    }

    public final LauncherLayout launcher() {
        DeskHost h = host;
        return h instanceof DeskActionHandler ? ((DeskActionHandler) h).host : null;
    }

    /** The launcher's app source: icons come from it first; cached lookups are dropped. */
    public void setApps(IconProvider source) {
        appSource = source;
        // The Start panel's recent strip and Recommended page look their apps up through it too.
        folderPanel.recentGrid.provider = source;
        folderPanel.recommendedGrid.provider = source;
        iconCache.clear();
        labelCache.clear();
        if (!released) pagesView.refreshItemViews();
    }

    public void setPalette(ColorScheme scheme) {
        requestedPalette = scheme;
        Integer accent = accentColor;
        applyPalette(accent == null ? scheme
                : new ColorScheme(scheme.isDark, scheme.seedColor, scheme.style, scheme.colorVariant, accent));
    }

    /** Tints every part of the desk with the palette. */
    public void applyPalette(ColorScheme scheme) {
        palette = scheme;
        currentPalette = new CommonConfig(scheme.primary);
        pagesView.setPalette(scheme);
        bottomBar.setPalette(scheme);
        startViewHelper.apply(scheme);
        editPanel.setPalette(scheme);
        hintPanel.setPalette(scheme);
        offscreenPanel.setPalette(scheme);
        quickPanel.setPalette(scheme);
        overflowPanel.setPalette(scheme);
        powerPanel.setPalette(scheme);
        calendarPanel.setPalette(scheme);
        invalidate();
    }

    public void setAppearanceAllowed(boolean allowed) {
        appearanceAllowed = allowed;
    }

    public void setProfileName(String name) {
        folderPanel.setProfileName(name);
    }

    public void setAvatar(String uri) {
        folderPanel.setAvatar(uri);
    }

    /** The avatar the profile stores; shown unless a preset replaces it. */
    public void setStoredAvatar(String uri) {
        if (!TextUtils.isEmpty(uri)) folderPanel.setAvatar(uri);
    }

    public void setRecordRecent(boolean enabled) {
        folderPanel.setRecordRecent(enabled);
    }

    public void setColumns(int columns) {
        pagesView.setColumns(columns);
    }

    public void setLargeIcons(boolean large) {
        pagesView.setLargeIcons(large);
    }

    /** Dims the wallpaper behind the desk by percent (0 to 50). */
    public void setWallpaperDim(int percent) {
        wallpaperDim = Math.max(0, Math.min(100, percent));
        setBackgroundColor(Color.argb(Math.round(wallpaperDim * 2.55f), 0, 0, 0));
    }

    /** Shows a loaded desk layout: the desk cards, the taskbar side and the start side. */
    public void setLayout(DeskSyncResult layout) {
        pinnedFolder = layout;
        if (layout == null || released) return;
        pagesView.setItems(layout.items == null ? Collections.EMPTY_LIST : (List<ItemInfo>) layout.items);
        bottomBar.setItems(layout.firstSideItems == null ? Collections.EMPTY_LIST : (List<ItemInfo>) layout.firstSideItems);
        folderPanel.setPinned(layout.secondSideItems == null ? Collections.EMPTY_LIST : (List<ItemInfo>) layout.secondSideItems);
        if (folderVisible && editPanel.currentFolder != null) {
            ItemInfo folder = findItem(editPanel.currentFolder.id);
            if (folder == null) {
                refreshState(state.tryAdvance());
            } else {
                editPanel.setFolder(folder, false);
            }
        }
        refreshIfPending();
        drainQueue();
    }

    public boolean isFull() {
        return LauncherUtils3.findFirstInRows(pagesView.buildLayoutState(), 1, 1) == null;
    }

    // ---- state ----

    /**
     * Brings the views in line with the state machine after a command; changed is what the
     * command returned, and nothing is redrawn when it changed nothing.
     */
    public void refreshState(boolean changed) {
        if (!changed || released) return;
        int s = state.state;
        String pending = state.pending;
        boolean start = s == 2;
        if (start != startShown) {
            startShown = start;
            if (start) {
                startShownAt = pendingStartAt > 0L ? pendingStartAt : SystemClock.uptimeMillis();
                post(new ControllerTask(this, 3));
            } else {
                startShownAt = 0L;
                // The desktop menu's "Add apps" lasts while the start panel shows.
                startSearchPending = false;
            }
        }
        folderPanel.setVisibility(start ? View.VISIBLE : View.GONE);
        if (start) {
            // The start panel's page is the machine's code (6: search over text, back to subCode).
            folderPanel.updateSearch(state.code, state.text == null ? "" : state.text, state.subCode);
        }
        bottomBar.setStartActive(start);
        searchActive = start && state.code == 6;
        folderVisible = s == 3;
        folderActive = folderVisible && state.phase == 1;
        editPanel.setVisibility(folderVisible ? View.VISIBLE : View.GONE);
        quickPanel.setVisibility(s == 4 ? View.VISIBLE : View.GONE);
        if (s == 5 && overflowPanel.getVisibility() != View.VISIBLE) {
            // Each opening lists the taskbar items that found no slot.
            overflowPanel.setItems(bottomBar.getOverflowItems());
        }
        overflowPanel.setVisibility(s == 5 ? View.VISIBLE : View.GONE);
        bottomBar.setOverflowActive(s == 5);
        powerPanel.setVisibility(start && state.code == 7 ? View.VISIBLE : View.GONE);
        if (s == 6 && calendarPanel.getVisibility() != View.VISIBLE) {
            // Each opening starts on today's month.
            calendarPanel.calendarState = CalendarState.now(getResources().getConfiguration().getLocales().get(0));
            calendarPanel.refreshContent();
        }
        calendarPanel.setVisibility(s == 6 ? View.VISIBLE : View.GONE);
        boolean confirm = "confirm".equals(pending);
        if (!confirm && hintPanel.getVisibility() == View.VISIBLE) {
            hintPanel.showing = false;
            hintPanel.pendingAction = null;
            hintPanel.setVisibility(View.GONE);
        }
        offscreenShown = offscreenShown && "offscreen".equals(pending);
        offscreenPanel.setVisibility(offscreenShown ? View.VISIBLE : View.GONE);
        if (menu != null && !MENU.equals(pending)) {
            clearMenu();
        }
        boolean modal = s == 4 || s == 5 || s == 6 || pending != null;
        backdrop.setVisibility(modal ? View.VISIBLE : View.GONE);
        requestLayout();
        invalidate();
    }

    /** True while a panel or popup covers the desk. */
    public boolean isModal() {
        return state.state != 1 || state.pending != null || state.phase != 1;
    }

    /** The desk may be edited (dragged, renamed) only at rest on the desktop or in a folder. */
    public boolean canEdit() {
        int s = state.state;
        return (s == 1 || s == 3) && state.phase == 1 && state.pending == null && busyCount <= 0;
    }

    /** Opens the transient popup named name over the current state; false when the state refuses. */
    public boolean tryEnterMode(String name) {
        return state.tryGuarded(() -> {
            state.pending = name;
            return true;
        });
    }

    /** Closes whatever popup is open and opens the one named name in its place. */
    public boolean dismissPanel(String name) {
        clearMenu();
        return tryEnterMode(name);
    }

    /** Tells the user a command was refused; an accepted one just refreshes. */
    public void reportHandled(boolean handled) {
        if (handled) {
            refreshState(true);
        } else {
            performHapticFeedback(android.view.HapticFeedbackConstants.REJECT);
        }
    }

    public void resetSelection() {
        clearActionState();
        state.reset();
        offscreenShown = false;
        refreshState(true);
    }

    /** Back: unwinds one level of the state (popup, search, panel); at rest it does nothing. */
    public boolean handleBack() {
        if (folderVisible && editPanel.getVisibility() == View.VISIBLE && !editPanel.backStack.isEmpty()) {
            editPanel.backButton.performClick();
            return true;
        }
        boolean changed = state.tryAdvance();
        if (changed) clearActionState();
        refreshState(changed);
        return changed;
    }

    /** A touch after a timed state (the start button's wait) restarts its clock. */
    public void resetOnTimeout() {
        removeCallbacks(resetTask);
        if (state.phase == 3) {
            state.resumeTimer();
        }
    }

    /** Hides the start panel when the machine no longer shows it. */
    public void hideStartPanel() {
        if (state.state == 2) {
            refreshState(state.tryAdvance());
        } else {
            folderPanel.setVisibility(View.GONE);
        }
    }

    /** The calendar's close button. */
    @Override
    public void closePanel() {
        hidePanel();
    }

    public void hidePanel() {
        refreshState(state.tryCancel());
    }

    public void closeAll() {
        clearActionState();
        state.reset();
        refreshState(true);
    }

    // ---- menus ----

    public void clearActionState() {
        actionKey = null;
        actionSection = null;
        actionAnchor = null;
        desktopTarget = null;
        folderTarget = null;
        menuItem = null;
        menuPackage = null;
        pendingFolderItem = null;
    }

    /** Dismisses the open menu view without touching the machine. */
    public void clearMenu() {
        if (menu != null) {
            removeView(menu);
            menu = null;
        }
    }

    public void closeMenu() {
        clearMenu();
        if (MENU.equals(state.pending)) {
            state.pending = null;
        }
        clearActionState();
        refreshState(true);
    }

    /** Shows a context menu of rows at anchor; ClickDispatcher3 kind 20 routes the chosen row. */
    public void showMenu(String title, Drawable icon, ArrayList<MenuEntry> rows, Rect anchor) {
        clearMenu();
        state.pending = MENU;
        anchorRect = anchor;
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 6.0F);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(palette.surface);
        background.setStroke(1, palette.outline);
        background.setCornerRadius(dp(context, 8.0F));
        card.setBackground(background);
        card.setClickable(true);
        if (!TextUtils.isEmpty(title)) {
            TextView header = new TextView(context);
            header.setText(title);
            header.setTextColor(palette.textSecondary);
            header.setPadding(pad * 2, pad, pad * 2, pad);
            if (icon != null) {
                int size = dp(context, 20.0F);
                icon.setBounds(0, 0, size, size);
                header.setCompoundDrawables(icon, null, null, null);
                header.setCompoundDrawablePadding(pad);
            }
            card.addView(header);
        }
        ActionContext actionContext = new ActionContext(this);
        for (MenuEntry entry : rows) {
            if (entry.type == 1) {
                View divider = new View(context);
                divider.setBackgroundColor(palette.divider);
                card.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                continue;
            }
            TextView row = new TextView(context);
            row.setText(entry.label != null ? entry.label : context.getString(entry.item.stringResId));
            row.setTextColor(palette.textPrimary);
            row.setMinHeight(dp(context, 40.0F));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(pad * 2, 0, pad * 4, 0);
            row.setEnabled(entry.enabled);
            row.setAlpha(entry.enabled ? 1.0F : 0.4F);
            row.setOnClickListener(new ClickDispatcher3(20, actionContext, entry));
            card.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        menu = card;
        addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        Rect at = anchor == null ? new Rect() : anchor;
        card.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        int limitY = getHeight() - bottomBar.getHeight() - card.getMeasuredHeight();
        card.setTranslationX(Math.max(0, Math.min(at.left, getWidth() - card.getMeasuredWidth())));
        card.setTranslationY(Math.max(0, Math.min(at.bottom, limitY)));
        refreshState(true);
    }

    /** The context menu of a folder window entry. */
    public void showFolderPopup(String title, Drawable icon, ArrayList<MenuEntry> rows, Rect anchor) {
        folderTarget = pendingFolderItem;
        showMenu(title, icon, rows, anchor);
    }

    /** The package menu of an app shown in a panel (recommend, recent, list rows). */
    public void showItemMenu(String section, String packageName, ImageView anchor) {
        if (packageName == null) return;
        actionKey = section;
        actionSection = section;
        actionAnchor = anchor;
        menuPackage = packageName;
        Rect rect = new Rect();
        if (anchor != null) {
            anchor.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(anchor, rect);
        }
        ArrayList<MenuEntry> rows = new ArrayList<>();
        rows.add(new MenuEntry(DesktopMenuItem.OPEN, true, null));
        boolean onDesk = isOnDesktop(packageName);
        rows.add(new MenuEntry(onDesk ? DesktopMenuItem.UNPIN_START : DesktopMenuItem.PIN_START, true, null));
        rows.add(new MenuEntry(DesktopMenuItem.APP_INFO, true, null));
        showMenu(getLabel(packageName), getAppIcon(packageName), rows, rect);
    }

    /** The hold menu of a desk item (ClickDispatcher3 kind 20 routes its rows under "desktop"). */
    public void showDesktopMenu(LabeledFrameLayout view) {
        ItemInfo item = view.itemInfo;
        if (isModal() || !tryEnterMode("desktop")) {
            refreshState(false);
            return;
        }
        clearActionState();
        actionKey = "desktop";
        desktopTarget = item;
        actionAnchor = view;
        if (item.itemType == 1) {
            // An app's Open and App info go on to the package menu's rows.
            menuPackage = item.title;
            menuItem = item;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(view, rect);
        ArrayList<MenuEntry> rows = new ArrayList<>();
        rows.add(new MenuEntry(DesktopMenuItem.OPEN, true, null));
        rows.add(new MenuEntry(item.itemType == 2 ? DesktopMenuItem.RENAME : DesktopMenuItem.APP_INFO, true, null));
        rows.add(new MenuEntry(DesktopMenuItem.MOVE, true, null));
        showMenu(labelFor(item), null, rows, rect);
    }

    public void showItemInfo(long id) {
        ItemInfo item = findItem(id);
        if (item == null || item.itemType != 1 || item.title == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", item.title, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
    }

    public void focusSearchBox() {
        clearMenu();
        refreshState(state.tryGuarded(new PlaybackSwitch(state, true)));
    }

    // ---- apps ----

    public void openApp(View anchor, String packageName) {
        if (packageName == null) return;
        LauncherLayout layout = launcher();
        if (layout != null && layout.profileTracker != null && layout.profileTracker.resolveComponent(packageName) != null) {
            ((DeskActionHandler) host).launchItem(anchor, packageName);
        } else {
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageOf(packageName));
            if (intent == null) {
                Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (anchor != null) intent.setSourceBounds(viewBounds(anchor));
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        hideStartPanel();
    }

    public static Rect viewBounds(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());
    }

    /** Opens one of the system settings screens: 1 Wi-Fi, 2 accessibility, 3 date and time, else all. */
    public void openSystemSettings(int which) {
        String action;
        switch (which) {
            case 1:
                action = Settings.ACTION_WIFI_SETTINGS;
                break;
            case 2:
                action = Settings.ACTION_ACCESSIBILITY_SETTINGS;
                break;
            case 3:
                action = Settings.ACTION_DATE_SETTINGS;
                break;
            default:
                action = Settings.ACTION_SETTINGS;
                break;
        }
        try {
            getContext().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getContext(), R.string.desk_tray_no_handler, Toast.LENGTH_SHORT).show();
        }
        refreshState(state.tryCancel());
    }

    public boolean hasApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        return getContext().getPackageManager().getLaunchIntentForPackage(packageOf(packageName)) != null;
    }

    /** Desk items name their app by its key ("serial|package/activity"), the panels by its package. */
    public static String packageOf(String app) {
        return app.indexOf('|') > 0 ? CliSetupUtils.extractPackageFromKey(app) : app;
    }

    public String getLabel(String packageName) {
        if (packageName == null) return "";
        String cached = labelCache.get(packageName);
        if (cached != null) return cached;
        String label;
        PackageManager pm = getContext().getPackageManager();
        try {
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageOf(packageName), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            label = packageName;
        }
        labelCache.put(packageName, label);
        return label;
    }

    public String labelFor(ItemInfo item) {
        return item == null ? "" : editPanel.labelFor(item);
    }

    public Drawable getAppIcon(String packageName) {
        if (packageName == null) return null;
        Drawable cached = iconCache.get(packageName);
        if (cached != null) return cached;
        Drawable icon = null;
        IconProvider source = appSource;
        if (source != null) icon = source.loadIcon(packageName);
        if (icon == null) {
            try {
                icon = getContext().getPackageManager().getApplicationIcon(packageOf(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                icon = new ColorDrawable(palette.primary);
            }
        }
        iconCache.put(packageName, icon);
        return icon;
    }

    public Drawable tintedIcon(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setTint(palette.primary);
        return drawable;
    }

    public Drawable iconForType(ItemKind kind) {
        // Kinds carry no icon of their own: a rounded tile in the accent stands for them.
        GradientDrawable tile = new GradientDrawable();
        tile.setShape(GradientDrawable.RECTANGLE);
        tile.setCornerRadius(dp(getContext(), 6.0F));
        tile.setColor(palette.primary);
        int size = dp(getContext(), 44.0F);
        tile.setSize(size, size);
        return tile;
    }

    /** Unread count of an app's notifications, as the launcher's badge store keeps it (under "serial|package"). */
    public int getBadgeCount(String packageName) {
        if (packageName == null) return 0;
        String key = packageName.indexOf('|') > 0 ? CliSetupUtils.extractBeforeSlash(packageName)
                : CliSetupUtils.joinWithPipe(Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle()), packageName);
        return BadgeStore.instance.countOf(key == null ? packageName : key);
    }

    /** An icon counts as visible when some of it is on screen, inside this view. */
    public boolean isIconVisible(ImageView icon) {
        if (icon == null || !icon.isShown() || !icon.isAttachedToWindow()) return false;
        Rect rect = new Rect();
        return icon.getGlobalVisibleRect(rect) && !rect.isEmpty();
    }

    public boolean isHidden(String packageName) {
        return ((AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true)).isHidden(packageName);
    }

    public void unhide(String packageName) {
        ((AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true)).setHidden(packageName, false, null);
        refresh();
    }

    /** Hands a change of the side lists (taskbar order, hidden list) to the launcher side. */
    public void applyOperator(UnaryOperator change, String collapsedKey) {
        DeskHost h = host;
        if (h != null && !released) ((DeskActionHandler) h).updateItems(new ArrayList(), change, collapsedKey);
    }

    /** Asks first, then hands the change to the host's item list (hiding packageName). */
    public void runConfirmed(MappingOperator change, String packageName) {
        if (!dismissPanel("confirm")) {
            reportHandled(false);
            return;
        }
        hintPanel.titleView.setText(getLabel(packageName));
        hintPanel.messageView.setText(R.string.desk_confirm_clear_message);
        hintPanel.confirmButton.setText(R.string.desk_confirm_clear_ok);
        hintPanel.pendingAction = () -> applyOperator(change, packageName);
        hintPanel.showing = true;
        hintPanel.setVisibility(View.VISIBLE);
        refreshState(true);
    }

    // ---- desk items ----

    public List<ItemInfo> getCurrentItems() {
        return Collections.unmodifiableList(pagesView.items);
    }

    /** The item with id anywhere on the desk (inside folders too), or null. */
    public ItemInfo findItem(long id) {
        ArrayList<ItemInfo> chain = ancestryChain(id);
        return chain == null ? null : chain.get(chain.size() - 1);
    }

    /** The desk items from the top level down to id, inclusive; null when id is not on the desk. */
    public ArrayList<ItemInfo> ancestryChain(long id) {
        ArrayList<ItemInfo> path = new ArrayList<>();
        return collectPath(pagesView.items, id, path) ? path : null;
    }

    public ArrayList<ItemInfo> ancestryChain(Long id) {
        return id == null ? null : ancestryChain(id.longValue());
    }

    public static boolean collectPath(List items, long id, ArrayList<ItemInfo> path) {
        if (items == null) return false;
        for (Object o : items) {
            ItemInfo item = (ItemInfo) o;
            path.add(item);
            if (item.id == id || collectPath(item.children, id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    public boolean isOnDesktop(String packageName) {
        return findShortcut(packageName) != null;
    }

    public ItemInfo findShortcut(String packageName) {
        if (packageName == null) return null;
        for (ItemInfo item : pagesView.items) {
            if (item.itemType == 1 && packageName.equals(item.title)) return item;
        }
        return null;
    }

    /** Closes the panels and points at the app's desk tile. */
    public void revealShortcut(String packageName) {
        ItemInfo item = findShortcut(packageName);
        if (item == null) return;
        if (state.state != 1) refreshState(state.tryAdvance());
        View view = pagesView.findItemView(item.id);
        if (view != null) {
            view.requestFocus();
            view.setPressed(true);
            view.postDelayed(() -> view.setPressed(false), 600L);
        }
    }

    /** The members of a stack (type 6), top first; any other item stands alone. */
    public static ArrayList stackMembers(ItemInfo item) {
        ArrayList members = new ArrayList();
        if (item == null) return members;
        if (item.itemType == 6 && item.children != null) {
            members.addAll(item.children);
        } else {
            members.add(item);
        }
        return members;
    }

    public static ItemInfo topOfStack(ItemInfo item) {
        ArrayList members = stackMembers(item);
        return members.isEmpty() ? null : (ItemInfo) members.get(0);
    }

    public boolean openFolder(long id) {
        ItemInfo folder = findItem(id);
        if (folder == null || folder.itemType != 2) return false;
        boolean opened = state.tryGuarded(() -> {
            state.setState(3, SystemClock.uptimeMillis());
            return true;
        });
        refreshState(opened);
        if (opened) {
            editPanel.setFolder(folder, true);
            editPanel.show();
        }
        return opened;
    }

    /** Makes the stack's member at index (past the last it wraps to the first) the one it shows. */
    public void setStackIndex(int index, long stackId) {
        LauncherLayout layout = launcher();
        if (layout == null || layout.destroyed4) return;
        HomeMetadataRepository repo = LauncherLayout.getFeatureProvider();
        pendingOps++;
        layout.writeExecutor.execute(() -> {
            try {
                repo.runInTransaction(() -> {
                    LauncherItemEntity stack = repo.getById(stackId);
                    int size = repo.listByContainer(stackId).size();
                    if (stack == null || size == 0) return;
                    stack.core = DeskUtils.buildStackDeskJson(Math.floorMod(index, size));
                    new MessageCallback(repo).update(Collections.singletonList(stack));
                }, null);
            } finally {
                post(new TaskRunner(24, this, null));
                post(() -> layout.runAfterLoad(null));
            }
        });
    }

    public void editItem(long id) {
        ItemInfo item = findItem(id);
        if (item == null) return;
        // The grid's label editor opens on the item's cell.
        pagesView.startEditing(item.cellX, item.cellY);
    }

    public void removeItem(long id, boolean withUndo) {
        closeMenu();
        ItemInfo item = findItem(id);
        if (item == null) return;
        String label = labelFor(item);
        dispatchCommand(new DeskEdit(DeskEdit.REMOVALS_ONLY, null, id, item.cellX, item.cellY, null, null, 0), null);
        if (withUndo && !undoManager.hasPending(id)) {
            undoManager.offerUndo(id, "desk:desktop",
                    getContext().getString(R.string.desk_undo_folder_removed, label));
        }
    }

    /** Moves the item one cell left (-1) or right (+1) on its row, when that cell is free. */
    public void moveItem(int delta, long id) {
        ItemInfo item = findItem(id);
        if (item == null) return;
        ItemSnapshot snapshot = pagesView.buildLayoutState();
        DeskCell from = snapshot.find(id);
        if (from == null) return;
        DeskCell to = new DeskCell(from.id, from.kind, from.x + delta, from.y, from.width, from.height);
        if (!snapshot.fits(to) || !snapshot.overlapping(to).stream().allMatch(c -> c.id == id)) {
            reportHandled(false);
            return;
        }
        ArrayList cells = new ArrayList(snapshot.cells);
        cells.remove(from);
        cells.add(to);
        TaggedHolder2 plan = new TaggedHolder2(snapshot.withCells(cells), 3,
                Collections.singletonList(ChangeOp.of(to)));
        if (!plan.isValid()) return;
        pagesView.applyChange(plan);
        dispatchCommand(DeskEdit.forGrid(plan), null);
    }

    /** Starts moving an item with the keyboard-free move mode (the machine holds its id). */
    public void startMove(long id) {
        ItemInfo item = findItem(id);
        View view = pagesView.findItemView(id);
        if (item == null || view == null || !canEdit()) {
            reportHandled(false);
            return;
        }
        scrollHelper.startDrag(item, false, view, view.getWidth() / 2f, view.getHeight() / 2f, 0f, 0f);
    }

    public void beginEdit() {
        busyCount++;
        post(() -> busyCount = Math.max(0, busyCount - 1));
    }

    // ---- drags from panels ----

    public void beginDrag(View source, String label) {
        if (source == null || TextUtils.isEmpty(label) || released) return;
        // A copy of the app leaves the panel: the panel closes and the desk takes the drop.
        ItemInfo item = new ItemInfo(0, label, null);
        if (state.state != 1 && state.state != 3) refreshState(state.tryAdvance());
        scrollHelper.startDrag(item, true, source, source.getWidth() / 2f, source.getHeight() / 2f, 0f, 0f);
    }

    // ---- edits ----

    /** Applies an edit now when nothing is in flight, else after the running ones. */
    public void applyEdit(DeskEdit edit, Runnable after) {
        if (pendingOps > 0) {
            queuedEdits.add(edit);
            if (after != null) pendingActions.add(after);
            return;
        }
        dispatchCommand(edit, after);
    }

    /**
     * Hands an edit to the launcher side, which writes it to the desk and reloads the layout;
     * TaskRunner 24 runs on the main thread when it is done.
     */
    public void dispatchCommand(DeskEdit edit, Runnable after) {
        LauncherLayout layout = launcher();
        DeskSyncResult desk = pinnedFolder;
        if (layout == null || layout.destroyed4 || desk == null) {
            if (after != null) after.run();
            return;
        }
        ArrayList<Long> removed = new ArrayList<>();
        if (edit.kind == DeskEdit.REMOVALS_ONLY && edit.itemId != 0L) {
            removed.add(edit.itemId);
        } else if (edit.kind == DeskEdit.CLEAR && desk.items != null) {
            // The grid is emptied before the clear is sent, so the ids come from the loaded layout.
            for (Object item : desk.items) removed.add(((ItemInfo) item).id);
        }
        TaggedHolder2 changes = edit.target;
        long deskId = desk.deskId;
        // ADD_APP places the app key (folderName) at its cell, ADD_APP_FIRST_FREE at the first free one.
        String appKey = edit.kind == DeskEdit.ADD_APP || edit.kind == DeskEdit.ADD_APP_FIRST_FREE ? edit.folderName : null;
        IntPair at = edit.kind == DeskEdit.ADD_APP ? new IntPair(edit.column, edit.row) : null;
        // RENAME_FOLDER names the item itemId, or with none the desk item at (column, row).
        String name = edit.kind == DeskEdit.RENAME_FOLDER ? edit.label : null;
        int columns = pagesView.columns;
        int rows = pagesView.rowCount;
        pendingOps++;
        layout.writeExecutor.execute(() -> {
            try {
                DeskLayoutUtil.applyChangesAsync(LauncherLayout.getFeatureProvider(), deskId, removed, changes);
                if (appKey != null) addAppRow(LauncherLayout.getFeatureProvider(), deskId, appKey, at, columns, rows);
                if (name != null) renameRow(LauncherLayout.getFeatureProvider(), deskId, edit.itemId, edit.column, edit.row, name);
            } finally {
                post(new TaskRunner(24, this, after));
                post(() -> layout.runAfterLoad(null));
            }
        });
    }

    /** A folder's name is its label (DeskUtils' intentData), any other item's is its custom label. */
    static void renameRow(HomeMetadataRepository repo, long deskId, long id, int column, int row, String name) {
        LauncherItemEntity found = id != 0L ? repo.getById(id) : null;
        if (id == 0L) {
            for (Object stored : repo.listByContainer(deskId)) {
                LauncherItemEntity item = (LauncherItemEntity) stored;
                if (Math.round(item.cellH) == column && Math.round(item.cellV) == row) found = item;
            }
        }
        if (found == null) return;
        LauncherItemEntity target = found;
        if (target.itemType == 211) target.packageLabel = name;
        else target.displayLabel = name;
        repo.runInTransaction(() -> new MessageCallback(repo).update(Collections.singletonList(target)), null);
    }

    /**
     * Writes the desk row of an app key ("serial|package/class") as DeskUtils.toCardInfo reads an
     * app back. With no cell given, the first free one of the stored layout, column by column
     * (below the visible rows when they are full).
     */
    static void addAppRow(HomeMetadataRepository repo, long deskId, String key, IntPair at, int columns, int rows) {
        String component = CliSetupUtils.getAppKeySecret(key);
        if (component == null) return;
        if (at == null) {
            ArrayList<DeskCell> cells = new ArrayList<>();
            for (Object stored : repo.listByContainer(deskId)) {
                ItemInfo info = DeskUtils.toCardInfo((LauncherItemEntity) stored);
                if (info != null) cells.add(ProviderUtils.toAdSlot(info));
            }
            at = LauncherUtils3.findFirstInRows(new ItemSnapshot(columns, rows, cells), 1, 1);
            if (at == null) at = LauncherUtils3.findFirstInColumns(new ItemSnapshot(columns, LauncherUtils3.getMaxExtent(cells) + 1, cells), 1, 1);
        }
        LauncherItemEntity row = new LauncherItemEntity();
        row.launcherStyle = 6;
        row.itemType = 10000;
        row.containerId = deskId;
        row.containerType = 210;
        row.userId = CliSetupUtils.parseLongPrefix(key);
        row.componentName = component;
        DeskLayoutUtil.applyLayout(row, new DeskCell(0L, 1, at.x, at.y, 1, 1));
        repo.runInTransaction(() -> new MessageCallback(repo).insert(row), null);
    }

    public void processUndo() {
        CallbackTask action = undoManager.undoAction;
        undoManager.undoAction = null;
        undoManager.hide();
        if (action != null) action.run();
    }

    public void applyPendingActions() {
        if (pendingOps > 0) return;
        ArrayList<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable r : actions) r.run();
    }

    /** Places the queued app keys and runs the queued edits, one at a time, once idle. */
    public void drainQueue() {
        if (released || pendingOps > 0) return;
        if (!queuedEdits.isEmpty()) {
            dispatchCommand(queuedEdits.remove(0), null);
            return;
        }
        if (pendingCommands.isEmpty()) return;
        String key = pendingCommands.iterator().next();
        pendingCommands.remove(key);
        dispatchCommand(new DeskEdit(DeskEdit.ADD_APP_FIRST_FREE, null, 0L, 0, 0, null, key, 0), null);
    }

    public void refreshIfPending() {
        if (pendingOps <= 0) {
            pagesView.refreshItemViews();
        }
    }

    public void refreshLayout() {
        // A new app catalog came in (TaskRunnable12 0): the start panel's lists show it.
        LauncherLayout layout = launcher();
        if (layout != null) folderPanel.setCatalog(layout.profileTracker.catalog);
        pagesView.requestLayout();
        bottomBar.requestLayout();
    }

    public void refresh() {
        labelCache.clear();
        iconCache.clear();
        pagesView.refreshItemViews();
        // App items that keep their icon are not bound again: their dots follow the counts here.
        for (LabeledFrameLayout view : pagesView.itemViews) {
            if (view instanceof DeskFolderView) ((DeskFolderView) view).setBadge(getBadgeCount(((DeskFolderView) view).itemInfo.title));
        }
        folderPanel.refreshPinnedAndMostUsed();
        invalidate();
    }

    /** A system status change (power, network) the battery receiver heard: the tray follows. */
    public void notifyChanged() {
        post(new ControllerTask(this, 1));
    }

    public void refreshClock() {
        bottomBar.updateClock();
    }

    /** Marks the folder window's entry for the app the drag ended on. */
    public void refreshFocusedApp() {
        if (folderVisible && editPanel.currentFolder != null) {
            ItemInfo folder = findItem(editPanel.currentFolder.id);
            if (folder != null) editPanel.setFolder(folder, false);
        }
    }

    public void refreshOffscreen() {
        ArrayList<ItemInfo> items = pagesView.getOffscreenItems();
        offscreenPanel.itemList.clear();
        offscreenPanel.itemList.addAll(items);
        offscreenPanel.requestLayout();
    }

    /** Drops the empty cell a drag left in the folder window. */
    public void removeEmptyPlaceholder() {
        editPanel.clearHover();
        editPanel.invalidate();
    }

    public void notifyHostIfIdle() {
        if (state.state == 1 && state.pending == null && state.phase == 1) {
            LauncherLayout layout = launcher();
            if (layout != null) layout.notifyHost();
        }
    }

    // ---- folders ----

    public void clearPendingFolder() {
        pendingFolder = null;
        pendingEntryId = 0L;
        pagesView.finishEditing(false);
        refreshState(state.tryCancel());
    }

    /** Renames the item at the cell the desk's label editor finished on. */
    public void commitPendingFolder() {
        FolderRequest request = pendingFolder;
        pendingFolder = null;
        if (request == null) return;
        dispatchCommand(new DeskEdit(DeskEdit.RENAME_FOLDER, null, 0L, request.column, request.row, request.name, null, 0), null);
    }

    /** Renames the folder window's entry the rename editor finished. */
    public void applyPendingRename() {
        RenameRequest request = pendingRename;
        pendingRename = null;
        if (request == null) return;
        dispatchCommand(new DeskEdit(DeskEdit.RENAME_FOLDER, null, request.childId, request.childIndex, 0, request.newName, null, 0), null);
    }

    // ---- hosted widgets ----

    /** Puts the hosted widget view of item into its tile (a labelled placeholder while none binds). */
    public void bindHostedView(IconTile tile, ItemInfo item) {
        // The widget's own view, as the launcher's item factory builds it for the item's row.
        Deletable hosted = ((BaseLauncherActivity) getContext()).getWorkspace().getLauncherItemFactory()
                .createItem((LauncherItemEntity) pinnedFolder.metadataById.get(item.id));
        View content;
        if (hosted != null) {
            content = hosted.getView();
        } else {
            TextView label = new TextView(getContext());
            label.setText(labelFor(item));
            label.setGravity(android.view.Gravity.CENTER);
            label.setTextColor(palette.textPrimary);
            content = label;
        }
        if (tile.content != null) tile.removeView(tile.content);
        tile.content = content;
        tile.addView(content, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // ---- lifecycle ----

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!released) {
            recentApps.register();
            batteryMonitor.register(getContext());
            BadgeStore.instance.listeners.add(badgeListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        recentApps.unregister();
        batteryMonitor.unregister();
        BadgeStore.instance.listeners.remove(badgeListener);
        super.onDetachedFromWindow();
    }

    /** Releases the desk before the launcher drops it; later callbacks see released and stop. */
    public void detach() {
        if (released) return;
        released = true;
        clearMenu();
        undoManager.hide();
        removeCallbacks(resetTask);
        recentApps.unregister();
        batteryMonitor.unregister();
        BadgeStore.instance.listeners.remove(badgeListener);
        host = null;
    }

    public static int dp(Context context, float value) {
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}

/*
 * Backs the app drawer list. setItems rebuilds every entry from groups, a per-group app map,
 * folders and flags. onCreateHolder builds a holder for each item code, and onBindHolder fills it.
 * An AppListModel, created in the constructor and again on each setItems, receives the sections
 * and answers section lookups for the side slider. App show, hide and change events either ask the
 * owning AppsListController to reload, when folderHost is set, or refresh just that app. Folder
 * tiles open popups through the static showFolderContent and showFolderMenu, which reach the
 * AppDrawerPanel through folderOwner.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.ui.ex.img.ExImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the app drawer list. Apps use AdEventListener app-type codes, 536870922 is the grid row,
 * 536870923 the apps-list row, 536870924 a folder tile and 1073741825 a section header.
 */
public final class AppDrawerAdapter extends ItemListAdapterBase implements ResultCallback2, SectionProvider {
    /**
     * Column count set on the grid row. It is also the number of invisible placeholder cells in an
     * empty apps-list row, with a minimum of 1.
     */
    public int gridCols = 5;
    /**
     * When true, app holders come from row layouts chosen by the exact item type; otherwise every
     * app uses an ItemRowBinding cell. The flag is also passed to each folder tile.
     */
    public boolean rowForm;
    /**
     * Code stamped on new app entries through model.itemType. setAppItemType keeps the two in step
     * and rewrites entries that already exist.
     */
    public int appItemType;
    /**
     * Starts at -1. It is pushed to the apps-list row on each bind and returned as the section
     * color.
     */
    public int themeColor;
    public final Context context;
    public final ComponentContext iconStyle;
    /**
     * Pixel size from the app_drawer_icon_size dimension. It is applied to every app holder, to
     * apps-list cells and to folder tiles whose size was not overridden.
     */
    public int iconSize;
    /** A grid cell's height in px (AppsListController sets it from the column count); 0 keeps the layout's. */
    public int itemHeight;
    /**
     * When non-null, its target must be an AppsListController; app events then schedule a full
     * reload instead of a per-app refresh.
     */
    public ContactPhotoLoader folderHost;
    /**
     * Replaced on every setItems, so section ranges and titles always describe the latest list.
     */
    public AppListModel model;
    public final AdEventListener itemTypes;
    /**
     * Its target must be an AppsListController. Both folder popups return early without it.
     */
    public ActionHandlerHost folderOwner;
    public DragListener dragListener;

    public AppDrawerAdapter(Context context, ComponentContext iconStyle) {
        appItemType = 0x80000001; // -2147483647
        themeColor = -1;
        this.context = context;
        this.iconStyle = iconStyle;
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_drawer_icon_size);
        itemTypes = new AdEventListener(2);
        model = iconStyle == null ? new AppListModel(context, this) : new AppListModel(iconStyle, this);
        // model.itemType must mirror appItemType; setItems and setAppItemType repeat this
        // assignment for that reason.
        model.itemType = appItemType;
    }

    @Override
    public final void onShow(LauncherAppItem app) {
        // onShow, onHide and onChange all follow the same rule: with a folderHost the controller
        // reloads everything, otherwise only this app is refreshed in the current model.
        if (folderHost != null) ((AppsListController) folderHost.target).scheduleReload();
        else model.refreshApp(app);
    }

    @Override
    public final void onHide(LauncherAppItem app) {
        if (folderHost != null) ((AppsListController) folderHost.target).scheduleReload();
        else model.refreshApp(app);
    }

    @Override
    public final void onChange(LauncherAppItem app) {
        if (folderHost != null) ((AppsListController) folderHost.target).scheduleReload();
        else model.refreshApp(app);
    }

    @Override
    public final List getSectionTitles() {
        // Titles come from the current model's sectionIndex, so they reflect the most recent
        // setItems call.
        return model.sectionIndex.toList();
    }

    // The drawer's side slider reads its letters and accent from here.
    @Override
    public final List getSectionHeaders() {
        return getSectionTitles();
    }

    @Override
    public final int getSectionColor() {
        return themeColor;
    }

    @Override
    public final void onBindHolder(BaseViewHolder holder, int position, ResultHolder4 item) {
        // Dispatches on item.code. App entries are checked first, then the grid row, the apps-list
        // row, folder tiles and section headers; any other code binds nothing.
        if (AdEventListener.isNegative(item.code)) {
            LauncherAppItem app = (LauncherAppItem) item.data;
            if (holder instanceof DraggableViewHolder) {
                DraggableViewHolder h = (DraggableViewHolder) holder;
                // The container's dragItem is pointed at this app before bind, so drags from this
                // cell refer to the bound app.
                h.container.dragItem = app;
                h.bind(app);
            } else {
                ItemRowHolder h = (ItemRowHolder) holder;
                h.binding.root.dragItem = app;
                h.setIconSize(iconSize);
                ViewGroup.LayoutParams cellParams = h.itemView.getLayoutParams();
                // Only ItemRowHolder cells take itemHeight. The height is written only when it
                // differs, because setLayoutParams triggers a new layout request.
                if (itemHeight > 0 && cellParams != null && cellParams.height != itemHeight) {
                    cellParams.height = itemHeight;
                    h.itemView.setLayoutParams(cellParams);
                }
                h.bind(app);
            }
            return;
        }

        if (item.code == 536870922) {
            GridRowHolder h = (GridRowHolder) holder;
            h.gridView.setGridCols(gridCols);
            h.gridView.updateState(false);
            return;
        }

        if (item.code == 536870923) {
            ContextHolder2 h = (ContextHolder2) holder;
            AppListSnapshot snapshot;
            Object data = item.data;
            // The data is normally the AppListSnapshot that setItems stores. A plain List is also
            // accepted: it is filtered down to LauncherAppItem entries and given showEmptySlots
            // false, so an empty list hides the row.
            if (data instanceof AppListSnapshot) {
                snapshot = (AppListSnapshot) data;
            } else {
                ArrayList apps = new ArrayList();
                if (data instanceof List) {
                    for (Object obj : (List) data) {
                        if (obj instanceof LauncherAppItem) {
                            apps.add((LauncherAppItem) obj);
                        }
                    }
                }
                snapshot = new AppListSnapshot(apps, false);
            }
            List apps = snapshot.apps;
            boolean showEmptySlots = snapshot.showEmptySlots;
            FolderContainerView row = h.context;
            row.setThemeColor(themeColor);
            ComponentContext rowContext = row.componentContext;
            View header = row.header;
            ViewGroup container = row.container;
            // Cells are inflated anew on every bind; clearing first stops cells from an earlier
            // bind from piling up.
            container.removeAllViews();
            if (apps.isEmpty()) {
                if (!showEmptySlots) {
                    row.setVisibility(View.GONE);
                    return;
                }
                row.setVisibility(View.VISIBLE);
                header.setVisibility(View.INVISIBLE);
                // Invisible placeholder cells keep the row height while no apps are listed
                int slots = Math.max(1, gridCols);
                LayoutInflater rowInflater = LayoutInflater.from(row.getContext());
                for (int i = 0; i < slots; i++) {
                    ItemRowBinding binding = ItemRowBinding.inflate(rowInflater, container);
                    View slot = binding.root;
                    slot.setBackground(null);
                    binding.label.setText(" ");
                    new ItemRowHolder(binding, rowContext).setIconSize(iconSize);
                    slot.setVisibility(View.INVISIBLE);
                    // Zero width with weight 1 gives each cell an equal share of the row width.
                    container.addView(slot, new WeightedLayoutParams(0, WeightedLayoutParams.WRAP_CONTENT, 1.0F));
                }
            } else {
                row.setVisibility(View.VISIBLE);
                header.setVisibility(View.VISIBLE);
                LayoutInflater rowInflater = LayoutInflater.from(row.getContext());
                for (LauncherAppItem rowApp : (List<LauncherAppItem>) apps) {
                    ItemRowBinding binding = ItemRowBinding.inflate(rowInflater, container);
                    FontAwareTextView label = binding.label;
                    DraggableLinearContainer slot = binding.root;
                    slot.setBackground(null);
                    slot.dragItem = rowApp;
                    // -1 is opaque white in ARGB, so the label is white at 0.94 alpha and
                    // stretches to its cell's width (-1 is MATCH_PARENT).
                    label.setTextColor(ColorTools.withAlpha(-1, 0.94F));
                    ViewGroup.LayoutParams labelParams = label.getLayoutParams();
                    labelParams.width = -1;
                    label.setLayoutParams(labelParams);
                    ItemRowHolder appHolder = new ItemRowHolder(binding, rowContext);
                    appHolder.setIconSize(iconSize);
                    appHolder.bind(rowApp);
                    // A tap on a cell is routed through SwitchClickListener kind 8, which holds
                    // this row and app.
                    slot.setOnClickListener(new SwitchClickListener(8, row, rowApp));
                    container.addView(slot, new WeightedLayoutParams(0, WeightedLayoutParams.WRAP_CONTENT, 1.0F));
                }
            }
            return;
        }

        if (item.code == 536870924) {
            DragSource h2 = (DragSource) holder;
            AppIconView view = h2.iconView;
            // Folder tiles whose size was overridden keep that size; the others follow iconSize.
            if (!view.sizeOverridden) {
                view.applyIconSize(iconSize);
            }
            PropertySnapshot folder = (PropertySnapshot) item.data;
            // bindGeneration rises on every bind, and each preview request is handed the value for
            // this bind along with its slot index and the folder timestamp.
            view.bindGeneration++;
            view.folder = folder;
            view.title.setText(folder.label);
            view.setContentDescription(folder.label);
            // The first slots show the folder's apps; the rest are emptied and dimmed to 0.22
            // alpha. For example, four preview slots and two apps leave slots 2 and 3 dimmed.
            for (int i = 0; i < view.previews.length; i++) {
                ImageView imgView = view.previews[i];
                if (i < folder.items.size()) {
                    imgView.setAlpha(1.0f);
                    LauncherAppItem ia = (LauncherAppItem) folder.items.get(i);
                    imgView.setImageDrawable(null);
                    TaskDispatcher2 dispatch = new TaskDispatcher2(2);
                    dispatch.secondary = new ImageLoadCallback2(view, ia, folder.timestamp, i);
                    dispatch.primary = new ImageDoneCallback(view, view.bindGeneration, imgView, 0);
                    dispatch.execute();
                } else {
                    imgView.setImageDrawable(null);
                    imgView.setAlpha(0.22f);
                }
            }
            view.updateLayout();
            return;
        }

        if (item.code == 1073741825) {
            ((HeaderViewHolder) holder).setTitle((String) item.data);
        }
    }

    @Override
    public final BaseViewHolder onCreateHolder(int itemType, LayoutInflater inflater, ViewGroup parent) {
        // App item types get a layout chosen by rowForm and the exact type. Each row layout has
        // its required views checked, and a missing one is reported by resource name, after which
        // null is returned instead of a holder.
        if (AdEventListener.isNegative(itemType)) {
            BaseViewHolder holder;
            int resource;

            // In row form, the type picks an icon-only layout, a label-only layout, the dotty
            // layout with an ExImageView icon, or by default the icon-and-label row.
            if (rowForm) {
                switch (itemType) {
                    case -2147483645: {
                        View root = inflater.inflate(R.layout.app_drawer_row_item_icon_only, parent, false);
                        BadgeImageView icon = (BadgeImageView) ViewLookup.findChildById(root, R.id.icon);
                        // The ids are checked in order, so only the first missing view is
                        // reported. break leaves the switch with holder set.
                        if (icon == null) {
                            resource = R.id.icon;
                        } else if (ViewLookup.findChildById(root, R.id.row_content) == null) {
                            resource = R.id.row_content;
                        } else {
                            holder = new DraggableViewHolder((DraggableLinearContainer) root, icon, null, iconStyle);
                            break;
                        }
                        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(resource)));
                        return null;
                    }
                    case -2147483644: {
                        View root = inflater.inflate(R.layout.app_drawer_row_item_label_only, parent, false);
                        FontAwareTextView label = (FontAwareTextView) ViewLookup.findChildById(root, R.id.label);
                        if (label == null) {
                            resource = R.id.label;
                        } else if (ViewLookup.findChildById(root, R.id.row_content) == null) {
                            resource = R.id.row_content;
                        } else {
                            holder = new DraggableViewHolder((DraggableLinearContainer) root, null, label, iconStyle);
                            break;
                        }
                        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(resource)));
                        return null;
                    }
                    case -2147483646: {
                        View root = inflater.inflate(R.layout.app_drawer_row_item_dotty, parent, false);
                        ExImageView icon = (ExImageView) ViewLookup.findChildById(root, R.id.icon);
                        if (icon == null) {
                            resource = R.id.icon;
                        } else {
                            FontAwareTextView label = (FontAwareTextView) ViewLookup.findChildById(root, R.id.label);
                            if (label == null) {
                                resource = R.id.label;
                            } else if (ViewLookup.findChildById(root, R.id.row_content) == null) {
                                resource = R.id.row_content;
                            } else {
                                holder = new LabelIconRowHolder((DraggableLinearContainer) root, icon, label, iconStyle);
                                break;
                            }
                        }
                        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(resource)));
                        return null;
                    }
                    default: {
                        View root = inflater.inflate(R.layout.app_drawer_row_item, parent, false);
                        BadgeImageView icon = (BadgeImageView) ViewLookup.findChildById(root, R.id.icon);
                        if (icon == null) {
                            resource = R.id.icon;
                        } else {
                            FontAwareTextView label = (FontAwareTextView) ViewLookup.findChildById(root, R.id.label);
                            if (label == null) {
                                resource = R.id.label;
                            } else if (ViewLookup.findChildById(root, R.id.row_content) == null) {
                                resource = R.id.row_content;
                            } else {
                                holder = new DraggableViewHolder((DraggableLinearContainer) root, icon, label, iconStyle);
                                break;
                            }
                        }
                        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(resource)));
                        return null;
                    }
                }
            } else {
                ItemRowBinding binding = ItemRowBinding.inflate(inflater, parent);
                holder = new ItemRowHolder(binding, iconStyle);
            }

            // Every app holder, row form or not, loses its background and routes taps through
            // SwitchClickListener kind 29 with this adapter and the holder.
            holder.itemView.setBackground(null);
            holder.itemView.setOnClickListener(new SwitchClickListener(29, this, holder));
            return holder;
        }

        if (itemType == 536870922) {
            return new GridRowHolder(iconStyle);
        }

        if (itemType == 536870923) {
            FolderContainerView view = new FolderContainerView(parent.getContext(), iconStyle);
            return new ContextHolder2(view);
        }

        if (itemType == 536870924) {
            AppIconView icon = new AppIconView(parent.getContext(), iconStyle);
            icon.setRowForm(rowForm);
            DragSource holder = new DragSource(icon);
            // The folder tile's gesture, click (kind 3) and long-click handlers all hold this
            // adapter and the holder. They use the holder to find the folder's position.
            icon.setFolderGestureListener(new MultiDelegate(9, this, holder));
            icon.setOnClickListener(new SwitchClickListener(3, this, holder));
            icon.setOnLongClickListener(new LongClickDispatcher(0, this, holder));
            return holder;
        }

        if (itemType == 1073741825) {
            MultiTypeHolder view = MultiTypeHolder.inflateHolder(inflater, parent);
            return new HeaderViewHolder(view);
        }

        // Any code not handled above yields no holder.
        return null;
    }

    @Override
    public final void prepareHolder(BaseViewHolder holder, int pos) {
        // A null holder is logged and skipped instead of throwing.
        if (holder == null) {
            Logger5.logMessage("AppDrawerAdapter", "view holder is null", false);
            return;
        }
        // pos is compared with the grid-row and apps-list-row codes: those two keep their padding,
        // and every other holder has its relative padding reset to zero.
        if (pos == 536870922 || pos == 536870923) return;
        holder.itemView.setPaddingRelative(0, 0, 0, 0);
    }

    public final PropertySnapshot getFolderAt(int position) {
        // Returns null for an out-of-range position, a non-folder entry or data that is not a
        // PropertySnapshot; both popup helpers rely on that null to stop.
        if (position < 0 || position >= items.size()) return null;
        ResultHolder4 item = getItem(position);
        if (item == null || item.code != 536870924) return null;
        if (item.data instanceof PropertySnapshot) return (PropertySnapshot) item.data;
        return null;
    }

    public static void showFolderContent(AppDrawerAdapter adapter, DragSource holder, View anchor) {
        // Shows the folder's apps as a scrolling grid at anchor, sized from the panel's icon
        // scale. It returns without showing anything when the folder, its owner, the controller or
        // the panel listener is missing.
        PropertySnapshot folder = adapter.getFolderAt(holder.getItemPosition());
        if (folder == null || adapter.folderOwner == null) return;
        AppsListController controller = (AppsListController) adapter.folderOwner.target;
        if (controller == null || controller.panelListener == null) return;
        AppDrawerPanel panel = controller.panelListener.owner;
        LinearLayoutCompat popup = panel.createFolderPopupPanel();
        List apps = folder.items;
        Context popupContext = (Context) panel.context;
        TextView titleView = new TextView(popupContext);
        titleView.setText(folder.label);
        AppDrawerPanel.styleRowText(titleView);
        popup.addView(titleView);
        GridLayout grid = new GridLayout(popupContext);
        // The column count is 4 when groupRules is empty; otherwise it is the app count capped at
        // 4, and never below 1. For example, 3 apps with rules give 3 columns, and 0 apps give 1.
        grid.setColumnCount(Math.max(1, Math.min(4, panel.presenter.appsModel.groupRules.isEmpty() ? 4 : Math.min(4, apps.size()))));
        grid.setPadding(LauncherUtils.dpToPxInt(12.0F), LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(12.0F), LauncherUtils.dpToPxInt(4.0F));
        for (LauncherAppItem app : (List<LauncherAppItem>) apps) {
            ItemRowBinding binding = ItemRowBinding.inflate(LayoutInflater.from(popupContext), null);
            DraggableLinearContainer cell = binding.root;
            cell.setBackground(null);
            ItemRowHolder cellHolder = new ItemRowHolder(binding, panel.componentContext);
            IconScale scale = panel.iconScale;
            // Icon size in dp is (5 - clamped level) * 6 + 62, with level 5 when no iconScale
            // exists. Level 5 gives 62dp and level 3 gives 74dp; the cell-width and row-height
            // steps below repeat this formula.
            cellHolder.setIconSize(LauncherUtils.dpToPxInt((5 - IconScale.clamp(scale == null ? 5 : scale.getLevel())) * 6 + 62));
            cell.dragItem = app;
            cellHolder.bind(app);
            int minWidth = LauncherUtils.dpToPxInt(70.0F);
            IconScale cellScale = panel.iconScale;
            int iconPx = LauncherUtils.dpToPxInt((5 - IconScale.clamp(cellScale == null ? 5 : cellScale.getLevel())) * 6 + 62);
            // A cell is at least 70dp wide, or the icon plus 18dp if that is larger. A 62dp icon
            // gives 80dp.
            int cellWidth = Math.max(minWidth, LauncherUtils.dpToPxInt(18.0F) + iconPx);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellWidth;
            params.height = -2;
            params.setMargins(LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F), LauncherUtils.dpToPxInt(4.0F));
            cell.setLayoutParams(params);
            cell.setOnClickListener(new SwitchClickListener(4, panel, app));
            grid.addView(cell);
        }
        ScrollView scroller = new ScrollView(popupContext);
        scroller.setFillViewport(false);
        scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroller.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int count = apps.size();
        int columns = Math.max(1, grid.getColumnCount());
        // Rows come from a ceiling division: 7 apps in 4 columns give 2 rows, and an empty folder
        // still counts as 1 row.
        int rows = Math.max(1, (count + columns - 1) / columns);
        IconScale rowScale = panel.iconScale;
        int rowIconPx = LauncherUtils.dpToPxInt((5 - IconScale.clamp(rowScale == null ? 5 : rowScale.getLevel())) * 6 + 62);
        int contentHeight = (LauncherUtils.dpToPxInt(44.0F) + rowIconPx) * rows;
        // Each row takes the icon plus 44dp. The height is that total plus 16dp, capped at the
        // larger of 150dp and the overlay height minus 220dp. For example, 2 rows of 62dp icons
        // give 212dp + 16dp = 228dp, if the cap allows.
        int height = Math.min(LauncherUtils.dpToPxInt(16.0F) + contentHeight, Math.max(LauncherUtils.dpToPxInt(150.0F), panel.getOverlayHeight() - LauncherUtils.dpToPxInt(220.0F)));
        popup.addView(scroller, new WeightedLayoutParams(WeightedLayoutParams.MATCH_PARENT, height));
        // The popup width is the content width minus 42dp, kept between 260dp and 360dp.
        panel.showRowActionMenu(popup, anchor, Math.min(LauncherUtils.dpToPxInt(360.0F), Math.max(LauncherUtils.dpToPxInt(260.0F), panel.getContentWidth() - LauncherUtils.dpToPxInt(42.0F))), 0);
        int blurStyle = AppUtils3.getLayoutValue(popupContext, false);
        // Only layout values 1 and 3 get a blur background. It uses an 18dp value and a base color
        // that blends the panel color with opaque black (-16777216) at 0.7.
        if (blurStyle == 3 || blurStyle == 1) {
            boolean darkMode = AppContainer.instance.get(AppearanceService.class).isDarkMode(popupContext);
            int panelColor = panel.getThemeColor();
            IconBackground background = AppUtils3.createBlurEffect(blurStyle, 5, popup, LauncherUtils.dpToPxInt(18.0F),
                    ColorTools.blend(panelColor, 0.7F, -16777216), darkMode, AppDrawerPanel.contrastTextColor(panelColor), 0.618F);
            if (background != null) {
                popup.setBackground(background);
                // Once laid out, the blur is aligned with where the popup sits.
                popup.post(() -> AppUtils3.updateBlurPosition(background, popup));
            }
            if (AppUtils3.shouldShowAd(popupContext, false)) {
                WallpaperCache.getInstance().addCallback(null);
            }
        }
    }

    public static boolean showFolderMenu(AppDrawerAdapter adapter, DragSource holder, View anchor) {
        // Shows the edit, rename and dissolve menu for the folder. It returns false only when
        // there is no folder or no folderOwner, and true otherwise, even when the controller or
        // listener is missing and nothing is shown.
        PropertySnapshot folder = adapter.getFolderAt(holder.getItemPosition());
        if (folder == null || adapter.folderOwner == null) return false;
        AppsListController controller = (AppsListController) adapter.folderOwner.target;
        if (controller == null || controller.panelListener == null) return true;
        AppDrawerPanel panel = controller.panelListener.owner;
        LinearLayoutCompat popup = panel.createFolderPopupPanel();
        // FolderMenuAction codes 0, 1 and 2 match the edit, rename and dissolve entries; only the
        // dissolve entry is created with true.
        popup.addView(panel.createMenuItemText(R.string.app_drawer_folder_edit_apps, new FolderMenuAction(panel, folder, 0), false));
        popup.addView(panel.createMenuItemText(R.string.app_drawer_folder_rename, new FolderMenuAction(panel, folder, 1), false));
        popup.addView(panel.createMenuItemText(R.string.app_drawer_folder_dissolve, new FolderMenuAction(panel, folder, 2), true));
        int menuWidth = panel.resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_width);
        int screenMargin = panel.resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
        // The width is the overlay width minus both screen margins, at least 180dp and at most the
        // menu-width dimension; 174dp is passed as the final argument.
        panel.showRowActionMenu(popup, anchor,
                Math.min(menuWidth, Math.max(LauncherUtils.dpToPxInt(180.0F), panel.getOverlayWidth() - screenMargin * 2)),
                LauncherUtils.dpToPxInt(174.0F));
        return true;
    }

    public final void setItems(List groups, Map appsMap, List folders, boolean showTop, boolean hasData, boolean showAppsList, List appsList) {
        // Rebuilds the list from scratch in a fixed order: the apps-list row if hasData, then
        // folder tiles, then one header and app block per group, then the grid row last if
        // showTop. notifyChanged runs once, at the end.
        clearItems();
        model = iconStyle == null ? new AppListModel(context, this) : new AppListModel(iconStyle, this);
        model.itemType = appItemType;

        AppListSnapshot listSnapshot = null;
        if (hasData) {
            // The copy means later changes to the caller's appsList do not reach the stored
            // snapshot.
            listSnapshot = new AppListSnapshot(
                appsList == null || appsList.isEmpty() ? new ArrayList() : new ArrayList(appsList),
                showAppsList
            );
        }

        ArrayList toAdd = new ArrayList();
        if (hasData) {
            ResultHolder4 entry = new ResultHolder4();
            entry.code = 536870923;
            entry.data = listSnapshot;
            toAdd.add(entry);
        }

        if (folders != null) {
            for (Object folderObj : folders) {
                PropertySnapshot folder = (PropertySnapshot) folderObj;
                ResultHolder4 entry = new ResultHolder4();
                entry.code = 536870924;
                entry.data = folder;
                toAdd.add(entry);
            }
        }

        // The apps-list row and folders are added to items before any section, so each section's
        // start position counts them.
        items.addAll(toAdd);

        if (groups != null && appsMap != null) {
            for (Object keyObj : groups) {
                String key = (String) keyObj;
                List list = (List) appsMap.get(key);
                // A group key with no map entry, or with an empty list, gets no header and no
                // range.
                if (list != null && !list.isEmpty()) {
                    AppListModel section = model;
                    ThreadUtils.assertMainThread();
                    int start = section.adapter.items.size();
                    section.addSectionHeader(key);
                    ThreadUtils.assertMainThread();
                    list.forEach(new IndexedConsumer(1, section));
                    SectionRange range = new SectionRange();
                    range.start = start;
                    range.current = start;
                    // start is the items size before the header is added. For example, 3 earlier
                    // entries and a group of 4 apps give start 3 and end 3 + 4 - 1 = 6.
                    range.end = list.size() + start - 1;
                    section.sectionRanges.put(key, range);
                }
            }
        }

        if (showTop) {
            ResultHolder4 entry = new ResultHolder4();
            entry.code = 536870922;
            // This entry is added after every section, so it is the last item in the list.
            entry.data = "APP_DRAWER_PRIVATE_SPACE";
            addItem(entry);
        }

        notifyChanged();
    }

    @Override
    public final int getItemOffset() {
        return -1;
    }

    public final void setAppItemType(int newType) {
        if (appItemType != newType) {
            appItemType = newType;
            model.itemType = appItemType;
            // Clearing the sign bit gives the mask applied to existing app entries; for example,
            // 0x80000001 gives a mask of 1. If the type is unchanged, nothing is touched.
            int mask = newType & 0x7FFFFFFF;

            for (int i = 0; i < items.size(); i++) {
                ResultHolder4 item = getItem(i);
                if (item != null && AdEventListener.isNegative(item.code)) {
                    AdEventListener.applyFlags(mask, item);
                }
            }
        }
    }

    @Override
    public final int getSectionPosition(String key) {
        // Position lookups go to the current model, which setItems rebuilt together with the
        // section ranges.
        return model.getSectionPosition(key);
    }
}

/*
 * Stored record of one item placed on a launcher screen: an app, widget, folder, widget stack,
 * custom or null item. It holds the screen, grid cell and order, the app keys the item covers, and
 * its ScreenItem serialized as JSON in data. Factory methods build records from an AppItem, a
 * LauncherActivityInfo or a widget. checkScreenItem decodes data into a cached ScreenItem on first
 * use, and updateScreenItem writes it back; both pick the class from itemType. The deletion
 * methods remove apps by key or by package and report through DelResult whether the whole record
 * is flagged deleted. The layout methods keep a preview index that takes precedence over
 * layoutIndex while it is enabled.
 */
package com.lanravik.launcher.dna.model.data.bean;

import util.BitmapUtils;
import util.DensityUtils;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherActivityInfo;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.ItemJsonCodec;
import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.CustomItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.item.NullItem;
import com.lanravik.launcher.dna.model.item.WidgetItem;
import com.lanravik.launcher.dna.model.item.WidgetStackItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.model.state.ScreenType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import debug.DebugConfig;

import drag.DropTarget;
import drag.PreviewDeduceInfo;
import drag.PreviewInfo;

import grid.GridConfig;

import com.lanravik.core.utils.Logger;

import result.DelResult;

import screen.ScreenManager;

import itemdata.ItemDataManager;

import appkey.AppKeyUtil;

@Keep
public class CommonItemData extends com.lanravik.launcher.dna.model.data.BaseData {

    /**
     * An ItemType value. typeOf reads it to choose the class for encoding and decoding, so it must
     * be set before updateScreenItem or checkScreenItem runs.
     */
    public int itemType;

    public int screenType;

    /**
     * Grid cell index in row-major order; smartEndLayoutIndex finds the row by dividing by the
     * grid's column count.
     */
    public int layoutIndex;

    public int orderIndex;

    public long screenId;

    /**
     * Keys of the apps this item covers: the app key for an app, the widget key for a widget, and
     * the folder's apps, which checkAppKey rebuilds.
     */
    public Set<String> appKeys = new HashSet<>();
    /**
     * JSON of the screen item together with its type; it is the source for checkScreenItem
     * whenever screenItem has not been decoded yet.
     */
    public String data;
    /**
     * Decoded copy of data, filled lazily; changes to it reach data only through updateScreenItem.
     */
    private ScreenItem screenItem;

    private PreviewInfo previewInfo = new PreviewInfo();

    /**
     * Holds the preview index that smartLayoutIndex returns while it is enabled.
     */
    private PreviewDeduceInfo previewDeduceInfo = new PreviewDeduceInfo();

    public CommonItemData() {

    }

    /**
     * Encodes the app with plain encode rather than encodeWithType. It leaves layoutIndex at 0 and
     * screenItem unset, so the first checkScreenItem decodes from data.
     */
    public static CommonItemData convertByAppItem(long screenId, int orderIndex, ScreenType screenType, AppItem app) {
        CommonItemData data = new CommonItemData();
        data.updateTime = System.currentTimeMillis();
        data.appKeys.add(app.appKey);
        data.screenId = screenId;
        data.orderIndex = orderIndex;
        data.screenType = screenType.type();
        data.itemType = ItemType.TYPE_APP.type();
        data.data = ItemJsonCodec.instance.encode(app);
        return data;
    }

    /**
     * Keeps the AppItem as the cached screenItem and encodes it. itemType is assigned before
     * updateScreenItem because typeOf reads it.
     */
    public static synchronized CommonItemData convertByLauncherActivityInfo(
            long screenId, int orderIndex, int layoutIndex, ScreenType screenType, LauncherActivityInfo info) {
        CommonItemData data = new CommonItemData();
        data.updateTime = System.currentTimeMillis();
        data.appKeys.add(AppKeyUtil.getAppKey(info));
        data.orderIndex = orderIndex;
        data.layoutIndex = layoutIndex;
        data.screenId = screenId;
        data.screenType = screenType.type();
        data.itemType = ItemType.TYPE_APP.type();
        AppItem appItem = AppItem.convertFromLauncherActivityInfo(info);
        data.screenItem = appItem;
        data.updateScreenItem();
        return data;
    }

    /**
     * Same as the placed variant, but screenId, orderIndex, layoutIndex and screenType stay at
     * zero.
     */
    public static synchronized CommonItemData convertByLauncherActivityInfo(LauncherActivityInfo info) {
        CommonItemData data = new CommonItemData();
        data.updateTime = System.currentTimeMillis();
        data.appKeys.add(AppKeyUtil.getAppKey(info));
        data.itemType = ItemType.TYPE_APP.type();
        AppItem appItem = AppItem.convertFromLauncherActivityInfo(info);
        data.screenItem = appItem;
        data.updateScreenItem();
        return data;
    }

    /**
     * The widget id must have provider info, because minWidth and minHeight are read from it
     * without a null check. Each span is the provider's minimum size converted to cells and capped
     * at the grid size. For example, a width of 5 cells on a 4-column grid spans 4.
     */
    public static CommonItemData convertByWidgetId(
            long screenId, int orderIndex, ScreenType screenType, int widgetId) {
        WidgetItem item = new WidgetItem();
        item.widgetId = widgetId;
        AppWidgetProviderInfo info =
                AppWidgetManager.getInstance(App.getInstance().getApplicationContext()).getAppWidgetInfo(widgetId);
        int rowCount = Math.min(GridConfig.getInstance().getRowCount(), BitmapUtils.toCellCount(DensityUtils.pxToDp(info.minHeight)));
        int colCount = Math.min(GridConfig.getInstance().getColumnCount(), BitmapUtils.toCellCount(DensityUtils.pxToDp(info.minWidth)));
        item.setSpanV(rowCount);
        item.setSpanH(colCount);

        CommonItemData data = new CommonItemData();
        data.appKeys.add(AppKeyUtil.widgetKey(widgetId));
        data.screenId = screenId;
        data.orderIndex = orderIndex;
        data.screenType = screenType.type();
        data.itemType = ItemType.TYPE_WIDGET.type();
        data.data = ItemJsonCodec.instance.encode(item);
        return data;
    }

    /**
     * Builds a record from provider info alone: no widget id, no app key and no screen placement.
     */
    public static CommonItemData convertByWidgetInfo(AppWidgetProviderInfo appWidgetProviderInfo) {
        WidgetItem item = new WidgetItem();
        int rowCount = Math.min(GridConfig.getInstance().getRowCount(), BitmapUtils.toCellCount(DensityUtils.pxToDp(appWidgetProviderInfo.minHeight)));
        int colCount = Math.min(GridConfig.getInstance().getColumnCount(), BitmapUtils.toCellCount(DensityUtils.pxToDp(appWidgetProviderInfo.minWidth)));
        item.setSpanV(rowCount);
        item.setSpanH(colCount);
        CommonItemData data = new CommonItemData();
        data.itemType = ItemType.TYPE_WIDGET.type();
        data.data = ItemJsonCodec.instance.encode(item);
        return data;
    }

    /**
     * Joins the app item type, the flattened component name and the user handle's hash code with
     * pipes.
     */
    public static String keyFromLauncherActivityInfo(LauncherActivityInfo info) {
        return ItemType.TYPE_APP.type() + "|" + info.getComponentName().flattenToString() + "|" + info.getUser().hashCode();
    }

    public PreviewInfo previewInfo() {
        return previewInfo;
    }

    public PreviewDeduceInfo previewDeduceInfo() {
        return previewDeduceInfo;
    }

    /**
     * Turns the drop target's screen index into a screen id through ScreenManager; layoutIndex is
     * left unchanged.
     */
    public void syncDropTargetInfo(DropTarget dropTarget, int orderIndex) {
        this.screenType = dropTarget.getScreenType();
        ScreenManager screenManager = ScreenManager.getInstance();
        this.screenId = screenManager.forType(dropTarget.getScreenType()).idOf(dropTarget.getScreenIndex());
        this.orderIndex = orderIndex;
    }

    public void updateOrderIndex(int index) {
        this.orderIndex = index;
    }

    /**
     * Re-encodes the cached screenItem with the class chosen by itemType and stores the result in
     * data. Call it after any change to the decoded item so that data stays current.
     */
    public String updateScreenItem() {
        data = ItemJsonCodec.instance.encodeWithType(screenItem, typeOf());
        return data;
    }

    public String updateScreenItem(ScreenItem screenItem) {
        this.screenItem = screenItem;
        return updateScreenItem();
    }

    /**
     * Any itemType not matched here maps to NullItem.
     */
    private Type typeOf() {
        return itemType == ItemType.TYPE_APP.type() ? AppItem.class :
                itemType == ItemType.TYPE_WIDGET.type() ? WidgetItem.class :
                        itemType == ItemType.TYPE_FOLDER.type() ? FolderItem.class :
                                itemType == ItemType.TYPE_WIDGET_STACK.type() ? WidgetStackItem.class :
                                        itemType == ItemType.TYPE_CUSTOM.type() ? CustomItem.class : NullItem.class;
    }

    /**
     * Decodes only on the first call and returns the cached object afterwards. The cast is
     * unchecked, so a caller expecting the wrong subclass fails with ClassCastException at its own
     * assignment.
     */
    public <T extends ScreenItem> T checkScreenItem() {
        if (screenItem != null) {
            return (T) screenItem;
        }
        screenItem = ItemJsonCodec.instance.decode(data, typeOf());
        return (T) screenItem;
    }

    /**
     * Decodes a new, separate instance from data on each call and leaves the cache alone, so edits
     * to screenItem that have not been encoded are not included.
     */
    public <T extends ScreenItem> T cloneScreenItem() {
        return ItemJsonCodec.instance.decode(data, typeOf());
    }

    /**
     * Gives the app label or the folder name; any other type gives the text unknown. The debug
     * logs below use it.
     */
    public String labelInfo() {
        if (itemType == ItemType.TYPE_APP.type()) {
            AppItem item = checkScreenItem();
            return item.label;
        } else if (itemType == ItemType.TYPE_FOLDER.type()) {
            FolderItem item = checkScreenItem();
            return item.folderName();
        }
        return "unknown";
    }

    /**
     * Folders only. When the size of appKeys differs from the folder's app count, rebuilds appKeys
     * from every page and saves the record through ItemDataManager when traversal ends. Equal
     * counts skip the rebuild even if the keys themselves differ.
     */
    public void checkAppKey() {
        if (itemType == ItemType.TYPE_FOLDER.type()) {
            FolderItem folderItem = checkScreenItem();
            if (appKeys.size() != folderItem.count()) {
                appKeys.clear();
                FolderItem.PageTraverser traverser = new FolderItem.PageTraverser() {
                    @Override
                    public boolean onPage(int p, List page) {
                        for (AppItem appItem : (List<AppItem>) page) {
                            appKeys.add(appItem.appKey);
                        }
                        return false;
                    }

                    @Override
                    public void onTraverseEnd() {
                        ItemDataManager.getInstance().updateItem(CommonItemData.this);
                    }
                };
                ((FolderItem) checkScreenItem()).traverse(traverser);
            }
        }
    }

    public DelResult onItemDelByAppKey(String appKey) {
        return onItemDel(appKey, false);
    }

    public DelResult onItemDelByPkg(String pkg) {
        return onItemDel(pkg, true);
    }

    /**
     * An app or widget record is flagged deleted and returned as true without comparing the key. A
     * folder passes the key or package to its own delete method, and a widget stack removes the
     * key and re-encodes. Custom and null items do nothing. Every path that does not delete the
     * record returns false with no list.
     */
    private DelResult onItemDel(String key, boolean byPkg) {
        if (itemType == ItemType.TYPE_APP.type()) {
            List<AppItem> items = new ArrayList<>();
            setDataDeletedFlag();
            items.add((AppItem) checkScreenItem());
            return new DelResult(true, items);
        } else if (itemType == ItemType.TYPE_FOLDER.type()) {
            FolderItem item = checkScreenItem();
            DelResult delResult;
            if (byPkg) {
                delResult = item.delAppByPkg(key);
            } else {
                delResult = item.delAppByAppKey(key);
            }
            // When first is true the whole record is flagged deleted and returned without changing
            // appKeys or data; otherwise second lists the removed apps.
            if ((Boolean) delResult.first) {
                setDataDeletedFlag();
                return delResult;
            }
            for (AppItem del : (List<AppItem>) delResult.second) {
                appKeys.remove(del.appKey);
            }
            updateScreenItem();
        } else if (itemType == ItemType.TYPE_WIDGET.type()) {
            setDataDeletedFlag();
            return new DelResult(true, null);
        } else if (itemType == ItemType.TYPE_WIDGET_STACK.type()) {
            WidgetStackItem item = checkScreenItem();
            item.delApp(key);
            updateScreenItem();
        } else if (itemType == ItemType.TYPE_CUSTOM.type()) {
            // do nothing
        } else if (itemType == ItemType.TYPE_NULL.type()) {
            // do nothing
        }
        return new DelResult(false, null);
    }

    /**
     * Returns x and y of one corner of the item's location rectangle. NULL, SNAP_TO_GRID and any
     * unknown value throw. It reads the screenItem field directly, so checkScreenItem or a factory
     * must have filled it first.
     */
    public float[] gravityPoint(int gravity) {
        float[] targetPoint = new float[2];
        if (gravity == ScreenGravity.NULL.getValue() || gravity == ScreenGravity.SNAP_TO_GRID.getValue()) {
            throw new RuntimeException("targetPoint no need to run : " + gravity);
        } else if (gravity == ScreenGravity.TOP_LEFT.getValue()) {
            targetPoint[0] = screenItem.locationInfo().left;
            targetPoint[1] = screenItem.locationInfo().top;
        } else if (gravity == ScreenGravity.TOP_RIGHT.getValue()) {
            targetPoint[0] = screenItem.locationInfo().right;
            targetPoint[1] = screenItem.locationInfo().top;
        } else if (gravity == ScreenGravity.BTM_LEFT.getValue()) {
            targetPoint[0] = screenItem.locationInfo().left;
            targetPoint[1] = screenItem.locationInfo().bottom;
        } else if (gravity == ScreenGravity.BTM_RIGHT.getValue()) {
            targetPoint[0] = screenItem.locationInfo().right;
            targetPoint[1] = screenItem.locationInfo().bottom;
        } else {
            throw new RuntimeException("targetPoint unknown type : ");
        }
        return targetPoint;
    }

    public int smartLayoutIndex() {
        return previewDeduceInfo().isEnabled() ? previewDeduceInfo().index : layoutIndex;
    }

    public void setSmartLayoutIndex(boolean needOrder, int i) {
        setSmartLayoutIndex(needOrder, i, null);
    }

    /**
     * With needOrder, stores i in layoutIndex, stores j in orderIndex when given, and sets the
     * preview index to -1. Without it, only the preview index changes and the stored position
     * stays as it is.
     */
    public void setSmartLayoutIndex(boolean needOrder, int i, Integer j) {
        if (needOrder) {
            previewDeduceInfo().index = -1;
            layoutIndex = i;
            if (j != null) {
                orderIndex = j;
                if (DebugConfig.DEBUG) {
                    Logger.log("EditPages", "setSmartOrderIndex " + labelInfo() + " " + j);
                }
            }
        } else {
            previewDeduceInfo().index = i;
        }
        if (DebugConfig.DEBUG) {
            Logger.log("EditPages", "PageDataTrace setSmartLayoutIndex " + labelInfo() + " " + i);
        }
    }

    // 条目右下角所在格子的索引
    public int smartEndLayoutIndex() {
        int startRow = smartLayoutIndex() / GridConfig.getInstance().getColumnCount();
        int spanRow = checkScreenItem().spanV();
        // Takes the last cell of the last spanned row and subtracts the columns to the right of
        // the item. Example: index 9 on 4 columns with a 2x2 span gives startRow 2, then (2+2)*4-1
        // = 15, minus 4-1-2 = 1, which is 14, row 3 column 2.
        return (startRow + spanRow) * GridConfig.getInstance().getColumnCount() - 1
                - (GridConfig.getInstance().getColumnCount() - smartLayoutIndex() % GridConfig.getInstance().getColumnCount() - checkScreenItem().spanH());
    }
}

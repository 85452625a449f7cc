/*
 * Shows one app inside an open folder's grid, with its label and an icon loaded off the main
 * thread. setupView loads the icon on AsyncExecutor, either from IconCache through the inherited
 * iconCallback or, when iconPath is set, from the icon row with that id, and onIconBitmapLoaded
 * posts the bitmap to the view. The cell position comes from orderIndex mapped through
 * resolveGridIndex, or from the deduced index during a preview. getScreenPosition turns that index
 * into coordinates, which are applied through setScreenLocation2.
 */
package com.lanravik.launcher.dna.ui.screen;

import util.BitmapUtils;
import util.IconTintUtils;

import result.DelResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.screen.base.BaseAppItemView;
import com.lanravik.launcher.dna.user.AppSettings;

import java.util.HashSet;
import java.util.Set;

import grid.GridConfigProvider;
import grid.GridConfig;

import debug.DebugConfig;
import drag.DragInfo;
import executor.AsyncExecutor;
import com.lanravik.core.utils.Logger;
import workspace.ItemPicker;
import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

public class FolderLayoutItemView
        extends
        BaseAppItemView {

    /**
     * Returned by getDefaultIndex; orderIndex below is the app's position in the folder's order,
     * from which its cell is computed.
     */
    public int screenIndex;
    public int orderIndex;
    public int folderCommonItemDataId;

    public FolderLayoutItemView(Context context) {
        super(context);
    }

    @Override
    public View getContainer() {
        return getIconView();
    }

    @Override
    public int getCornerRadius() {
        return GridConfigProvider.getInstance().getCornerRadius();
    }

    @Override
    public void initView() {
        super.initView();

        // The label is centered vertically and the icon cleared, so no bitmap from an earlier item
        // shows before the async load finishes; the cube height equals one grid cell.
        setVerticalBias(0.5f);
        iconView.setImageDrawable(null);
        setCubeHeight(GridConfigProvider.getInstance().getCellHeight());
    }

    public ItemPicker picker;

    public void setIPick(ItemPicker picker) {
        this.picker = picker;
    }

    public void setFolderCommonItemDataId(int id) {
        this.folderCommonItemDataId = id;
    }

    @Override
    public void setupView(AppItem item) {
        // For a null item nothing is loaded and the label is left as it was.
        if (item == null) return;

        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // IconCache delivers the launcher icon to the inherited iconCallback, which
                // getLoader exposes.
                if (TextUtils.isEmpty(item.iconPath)) {
                    IconCache.getInstance()
                            .load(item.appKey, item.launcherActivityInfo, iconCallback);
                } else {
                    AppIconData icon = DnaDatabase.getDatabase().appIconDao().getById(Long.parseLong(item.iconPath));
                    // If no icon row matches the id, the icon stays empty.
                    if (icon != null) {
                        onIconBitmapLoaded(IconTintUtils.decodeBitmap(icon.customIconBytes));
                    }
                }
            }
        });
        // Label and layout are set at once; the icon arrives later from the task above.
        setLabelText(item.label);
        updateLayout();
    }

    @Override
    public void onIconBitmapLoaded(Bitmap bitmap) {
        super.onIconBitmapLoaded(bitmap);
        // Stored on the loading thread; only the view update is posted to the main thread.
        iconBitmap = bitmap;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                iconView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public CacheStrategy getCacheStrategy() {
        // Folder entries use TIMER_CLEAR, while the folder tile's own loaders use PERSIST.
        return CacheStrategy.TIMER_CLEAR;
    }

    public ImageLoadCallback getLoader() {
        return iconCallback;
    }

    public float getLocationX() {
        // The parent's parent offset is added, so this view must sit two levels below a ViewGroup;
        // getLocationY relies on the same nesting.
        return getX() + ((ViewGroup) getParent().getParent()).getX();
    }

    public float getLocationY() {
        return getY() + ((ViewGroup) getParent().getParent()).getY();
    }

    @Override
    public int getOrderIndex() {
        return orderIndex;
    }

    public void applyScreenLocation(int location, boolean animate) {
        DelResult defaultPosition = getScreenPosition(location);
        // first and second of the DelResult hold x and y; the deduced flags let the base class
        // treat a previewed slot differently.
        super.setScreenLocation2((Float) defaultPosition.first, (Float) defaultPosition.second, animate,
                screenItem.previewDeduceInfo().deduced,
                screenItem.previewDeduceInfo().deducedFlag);

        if (DebugConfig.DEBUG) {
            Logger.log("FolderScreenLayout setScreenLocation " + defaultPosition);
        }
    }

    @Override
    public void updatePreview(boolean animate) {
        applyScreenLocation(getLocationIndex(), animate);
    }

    @Override
    public int getDefaultIndex() {
        return screenIndex;
    }

    /**
     * Example: a deduced item with deducedIndex 5 returns 5; otherwise an orderIndex of 2 is
     * mapped through the screen gravity and padding to its grid slot.
     */
    public int getLocationIndex() {
        if (screenItem.previewDeduceInfo().isDeduced()) {
            return screenItem.previewDeduceInfo().deducedIndex;
        } else {
            return BitmapUtils.resolveGridIndex(
                    getScreenConfig().getLayout().screenGravity,
                    orderIndex,
                    AppSettings.getInstance().getScreenPadding(),
                    AppSettings.getInstance().getScreenPadding()
            );
        }
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TYPE_APP;
    }

    @Override
    public DragInfo getDragInfo() {
        // Unlike the folder tile, this carries the app item and its key, so a drag knows which app
        // is being moved.
        return new DragInfo(itemData, screenItem, screenItem.appKey);
    }

    @Override
    public String getLabelInfo() {
        return screenItem.label;
    }

    @Override
    public Set<String> getAppKeys() {
        // A new one-element set holding this app's key on every call.
        return new HashSet<String>() {
            {
                add(FolderLayoutItemView.this.screenItem.appKey);
            }
        };
    }

    @Override
    public void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    @Override
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setScreenLocation(int location) {
        applyScreenLocation(location, true);
    }

    @Override
    public void refresh() {
        if (DebugConfig.DEBUG) {
            Logger.log("TAG", "folder item " + getLabelInfo() + "(" + getLocationIndex() + ")");
        }
        // Always animated, unlike updatePreview, which lets the caller choose.
        setScreenLocation(getLocationIndex());
    }

    @Override
    public DelResult getScreenPosition(int index) {
        return new DelResult(
                GridConfig.getInstance().getItemX(index, GridConfigProvider.getInstance().getCellHeight()),
                GridConfig.getInstance().getItemY(index, GridConfigProvider.getInstance().getCellHeight())
        );
    }
}

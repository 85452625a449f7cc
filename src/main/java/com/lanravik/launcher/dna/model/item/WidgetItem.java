/*
 * Represents a placed app widget, identified by its widget id. updateAttr clamps the stored spans
 * to the current grid's row and column counts. When clamping changes either span, it writes the
 * change back through the item's common data and saves it with the item data manager.
 */
package com.lanravik.launcher.dna.model.item;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ItemType;

import debug.DebugConfig;

import grid.GridConfig;

import itemdata.ItemDataManager;

import com.lanravik.core.utils.Logger;

@Keep
public class WidgetItem extends ScreenItem {

    public int widgetId;

    @Override
    public ItemType type() {
        return ItemType.TYPE_WIDGET;
    }

    /**
     * Does nothing when the widget manager has no provider info for widgetId. Example: on a
     * 4-column grid a widget spanning 5 columns is cut to 4, which triggers the update and save.
     */
    public void updateAttr(CommonItemData commonItemData) {
        AppWidgetProviderInfo appWidgetInfo = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
        if (appWidgetInfo == null) {
            return;
        }

        int realRow = Math.min(GridConfig.getInstance().getRowCount(), spanV);
        int realCol = Math.min(GridConfig.getInstance().getColumnCount(), spanH);

        if (DebugConfig.DEBUG) {
            Logger.debug("Widget_size", commonItemData.labelInfo() + " row : " + realRow + " col : " + realCol);
        }

        // Skips the update and save when both spans already fit the grid.
        if (realRow != spanV() || realCol != spanH()) {
            setSpanV(realRow);
            setSpanH(realCol);

            commonItemData.updateScreenItem();
            ItemDataManager.getInstance().updateItem(commonItemData);
        }
    }
}

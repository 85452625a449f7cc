/*
 * A screen item that reports TYPE_WIDGET_STACK from type() and keeps a private list of nested
 * WidgetStackItem entries.
 */
package com.lanravik.launcher.dna.model.item;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.state.ItemType;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WidgetStackItem extends ScreenItem {

    private List<WidgetStackItem> widgetStackItemList = new ArrayList<>();

    @Override
    public ItemType type() {
        return ItemType.TYPE_WIDGET_STACK;
    }

    public void delApp(String appKey) {

    }
}

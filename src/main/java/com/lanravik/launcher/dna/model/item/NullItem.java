/*
 * A screen item with no fields of its own, whose type() reports ItemType.TYPE_NULL.
 */
package com.lanravik.launcher.dna.model.item;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.state.ItemType;

@Keep
public class NullItem extends ScreenItem {

    @Override
    public ItemType type() {
        return ItemType.TYPE_NULL;
    }
}

/*
 * Frame that holds a PickerScrollView and passes each setter unchanged to it, so the items,
 * listener, immediate-change mode and scroll position all live in the inner view. innerContainer
 * must be assigned before any setter runs, since every one dereferences it.
 */
package com.lanravik.ui.wrap.picker;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class SinglePickerColumn extends FrameLayout {
    public PickerScrollView innerContainer;

    protected SinglePickerColumn() {
        super(null);
    }

    public PickerScrollView getInnerContainer() {
        return innerContainer;
    }

    public void setColumnEventListener(PickerScrollView.ColumnEventListener columnEventListener) {
        getInnerContainer().setColumnEventListener(columnEventListener);
    }

    public void setColumnItems(List<View> columnItems) {
        getInnerContainer().setColumnItems(columnItems);
    }

    public void setImmediateChange(boolean immediateChange) {
        getInnerContainer().setImmediateChange(immediateChange);
    }

    public void setValue(int index) {
        getInnerContainer().setValue(index);
    }
}

/*
 * A text view that acts as a preview host item. It reports fixed type and category values and
 * shows or hides itself through visibility. It captures its text and default text color as a
 * parcelable snapshot, which also serves as its layout info. Clicks go to onItemClick, which only
 * logs the current text.
 */
package com.lanravik.adapter.test.index;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanravik.core.utils.Logger;

import preview.PreviewHost;
import content.ScrollContent;

import handle.WidgetHandleFactory;

public class IndexView extends AppCompatTextView implements PreviewHost {

    public IndexView(Context context) {
        super(context);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getItemCategory() {
        return 1;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Parcelable createSnapshot() {
        // A new snapshot is built on each call, so it holds the text and color at that moment.
        IndexSnapshot.Content content = new IndexSnapshot.Content();
        content.text = getText().toString();
        content.textColor = getTextColors().getDefaultColor();
        return new IndexSnapshot(0, content);
    }

    @Override
    public ScrollContent getContainer() {
        // A new handle comes from the factory on every call, and none is kept.
        return WidgetHandleFactory.create(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public Parcelable getLayoutInfo() {
        return createSnapshot();
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick() {
        onItemClick();
    }

    public void onItemClick() {
        Logger.log("onItemClick " + getText());
    }
}

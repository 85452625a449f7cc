package com.lanravik.adapter.ui.window.impl.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import handles.WidgetHandleFactory;

import preview.PreviewHost;
import content.ScrollContent;

/**
 * Image view that acts as a preview host for a widget provider. Its only state is
 * appWidgetProviderInfo, which is null until setAppWidgetProviderInfo is called.
 */
public class PreviewWidgetView extends AppCompatImageView implements PreviewHost {
    public AppWidgetProviderInfo appWidgetProviderInfo;

    public PreviewWidgetView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setAppWidgetProviderInfo(AppWidgetProviderInfo info) {
        appWidgetProviderInfo = info;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reset() {

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public Parcelable getLayoutInfo() {
        // Builds a new state object on every call, the same as createSnapshot.
        return createSnapshot();
    }

    @Override
    public ScrollContent getContainer() {
        return WidgetHandleFactory.create(this);
    }

    @Override
    public Parcelable createSnapshot() {
        // The 6 here matches getItemType, so change both together. The holder gets whatever provider
        // info is set at call time, which may be null.
        return new PreviewState(6, new PreviewState.ProviderInfoHolder(appWidgetProviderInfo));
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public int getItemCategory() {
        return 2;
    }

    @Override
    public void onItemClick() {

    }
}

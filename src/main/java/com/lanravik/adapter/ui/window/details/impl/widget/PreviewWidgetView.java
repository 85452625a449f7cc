/*
 * Shows a widget preview image for either a platform widget provider or a built-in widget entity,
 * and acts as a drawer item that can be dragged. Each setter clears the other source field, and
 * getItemType and createDragInfo branch on whether builtInWidgetMeta is set. Padding is clamped
 * against the current size whenever the size changes. A drag begins in prepareDragInfo, which
 * builds the payload through createDragInfo and then hands it to AnalyticsLogger.
 */
package com.lanravik.adapter.ui.window.details.impl.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.R;

import unnamed.AnalyticsLogger;
import unnamed.AnimUtils;
import unnamed.AppWidgetInfoParcelable;
import unnamed.BitmapItem;
import unnamed.ClampUtils;
import unnamed.DrawerItem;
import unnamed.ImageHolder;
import unnamed.ItemModel;
import unnamed.LauncherItemEntity;
import unnamed.ParcelableState;

/*
 * Displays a preview for a system or a built-in widget
 */
public class PreviewWidgetView extends AppCompatImageView implements DrawerItem {

    public PreviewWidgetView(Context context) {
        super(context);
    }

    public PreviewWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The setters keep only one of these two non-null, and every branch below tests
     * builtInWidgetMeta first.
     */
    public AppWidgetProviderInfo appWidgetProviderInfo;
    public LauncherItemEntity builtInWidgetMeta;

    /**
     * Requested padding in pixels; only applyPadding applies it, so a direct change shows after
     * the next size change or an explicit applyPadding call.
     */
    public int padding;

    public void setAppWidgetProviderInfo(AppWidgetProviderInfo info) {
        this.appWidgetProviderInfo = info;
        this.builtInWidgetMeta = null;
    }

    public AppWidgetProviderInfo getAppWidgetProviderInfo() {
        return appWidgetProviderInfo;
    }

    public void setBuiltInWidgetMeta(LauncherItemEntity info) {
        this.builtInWidgetMeta = info;
        this.appWidgetProviderInfo = null;
    }

    public LauncherItemEntity getBuiltInWidgetMeta() {
        return builtInWidgetMeta;
    }

    public final void applyPadding() {

        int min = Math.min(getWidth(), getHeight());

        // In case padding is larger than size
        int padding = this.padding;
        if (min > 0) {
            // Clamp to a quarter of the shorter side, e.g. a 100x60 view with padding 24 gets
            // min(24, 60 / 4) = 15; before layout the size is 0, so the raw value is used.
            padding = Math.min(padding, min / 4);
        }
        // Skipping an unchanged setPadding avoids the layout request it would trigger.
        if (getPaddingLeft() == padding &&
                getPaddingTop() == padding &&
                getPaddingRight() == padding &&
                getPaddingBottom() == padding) {
            return;
        }

        setPadding(padding, padding, padding, padding);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Re-clamp, because the quarter-of-size limit depends on the new dimensions.
        applyPadding();
    }

    /*
     * ------------------------------------------------------------
     * DrawerItem Interface
     * ------------------------------------------------------------
     */
    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onItemFinish() {
        /* Do nothing */
    }

    @Override
    public final void onItemReset() {
        /* Do nothing */
    }

    @Override
    public final void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        setVisibility(GONE);
    }

    @Override
    public final int getItemType() {
        // Same codes as the payloads built in createDragInfo: 10 for a built-in widget, 8 for a
        // provider.
        return builtInWidgetMeta != null ? 10 : 8;
    }

    @Override
    public final int getSourceType() {
        return 2;
    }

    @Override
    public final ItemModel getItemModel() {
        return ClampUtils.toItemModel(this);
    }

    @Override
    public final Parcelable createDragInfo() {
        if (builtInWidgetMeta != null) {
            LauncherItemEntity info;
            try {
                // Cloning keeps the drag payload from sharing this view's entity; if cloning is
                // refused, the original instance goes into the payload instead.
                info = (LauncherItemEntity) builtInWidgetMeta.clone();
            } catch (CloneNotSupportedException e) {
                info = builtInWidgetMeta;
            }

            // Snapshot the preview with the widget item background
            Drawable background = getBackground();
            // The old background was saved first and is restored in the finally block, so the view
            // looks unchanged even when the capture throws.
            setBackgroundResource(R.drawable.widget_item_bg);

            Bitmap b;
            try {
                b = AnimUtils.captureBitmap(this, 1f);
            } finally {
                setBackground(background);
            }
            return new ImageHolder(10, new BitmapItem(info, b));
        } else {
            // A provider preview carries only the AppWidgetProviderInfo, with no bitmap snapshot.
            AppWidgetInfoParcelable data = new AppWidgetInfoParcelable();
            data.providerInfo = appWidgetProviderInfo;
            return new ParcelableState(8, data);
        }
    }

    @Override
    public final Parcelable prepareDragInfo() {
        Parcelable dragInfo = createDragInfo();
        // The payload is created first so the logger receives the same object that is returned.
        AnalyticsLogger.attachDragInfo(this, dragInfo);
        return dragInfo;
    }
}

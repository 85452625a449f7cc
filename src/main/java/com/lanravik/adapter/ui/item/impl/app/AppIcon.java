/*
 * App icon view. On bind it shows a themed two-layer placeholder, then builds the real AppIcon2 on
 * a background task and sets it in the task's callback. Icons the image loader delivers later
 * arrive through IconLoadCallback. showPlaceholder and hidePlaceholder clear or restore the title
 * and flip a flag that makes onDraw paint a translucent rounded rectangle under the usual drawing.
 * Drag previews render the current icon into a bitmap.
 */
package com.lanravik.adapter.ui.item.impl.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.core.utils.BitmapUtils;

import icondrawable.AppIcon2;

import imageloader.ImageLoader;
import sync.ItemStateSync;
import task.BackgroundTask;
import task.TaskCallback;
import locator.ServiceLocator;
import config.AppConfig;
import meta.PageMeta;
import host.HostActivity;
import parcel.ItemParcel;
import theme.ColorScheme;
import resources.R;

public class AppIcon extends IconText {

    public ImageLoader.Callback iconCallback;

    public boolean placeholderVisible;
    public Paint overlayPaint;

    public AppIcon(final Context context) {
        super(context);
    }

    @Override
    public void bind(final HostActivity host, final PageMeta meta) {
        super.bind(host, meta);

        iconCallback = new IconLoadCallback(this, meta);

        // Anti-aliased fill in the white_50 colour, used only by onDraw while placeholderVisible
        // is set.
        overlayPaint = new Paint();
        overlayPaint.setColor(getResources().getColor(R.color.white_50, null));
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
    }

    @Override
    public Drawable createPlaceholder() {
        final ColorScheme scheme = host.getTheme().getColorScheme();
        
        // Two solid layers in the theme's primary and secondary colours, with the scheme then
        // applied; host comes from IconText.bind.
        final Drawable draw = new AppIcon2(new ColorDrawable(scheme.getPrimaryColor()), new ColorDrawable(scheme.getSecondaryColor()));
        ((AppIcon2) draw).applyScheme(scheme);
        
        return draw;
    }

    @Override
    public void loadIcon() {
        ItemStateSync.forClass(AppIcon2.class).withTask(new BackgroundTask<AppIcon2>(0) {

            @Override
            public AppIcon2 compute() {
                final var config = ServiceLocator.getInstance().getConfigs().get(AppConfig.class);
                
                // A non-empty configured name selects mode 1 for the loader, and an empty or null
                // one selects mode 0.
                final boolean needsId = !TextUtils.isEmpty(config.getName());

                return ImageLoader.builder().buildAppIcon(needsId ? 1 : 0, meta, host.getTheme().getColorScheme(),
                        config.getConfigValue(), iconCallback);
            }

        }).withCallback(new TaskCallback<AppIcon2>(3) {

            @Override
            public void apply(final AppIcon2 icon) {
                setIconAndLabel(icon, meta.label);
            }

        }).build().start();
    }

    @Override
    public void hidePlaceholder() {
        setText(meta.getTitle());

        placeholderVisible = false;
        invalidate();
    }

    @Override
    public void showPlaceholder() {
        // Overrides IconText without calling super, so the controller's placeholder handling is
        // skipped; the text is emptied while the overlay shows.
        setText("");

        placeholderVisible = true;
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (placeholderVisible) {
            final int rWidth = getWidth();
            final int rHeight = getHeight();
            final Rect bounds = getBounds();

            final float wRatio = (rWidth * 1f) / bounds.width();
            final float hRatio = (rHeight * 1f) / bounds.height();

            // Scale comes from the smaller view-to-bounds ratio. A 200x200 view with bounds
            // (0,0,100,100) gives ratio 2, scale 0.5, pW = pH = 25 and dX = dY = 37.5, so the rect
            // is (12.5, 12.5, 162.5, 162.5) with corner radii 25.
            final float scale = (Math.min(hRatio, wRatio) == wRatio) ? ((wRatio - 1f) / 2f) : ((hRatio - 1f) / 2f);

            final int pW = (int) (bounds.width() * scale / 2f);
            final int pH = (int) (bounds.height() * scale / 2f);

            final float dX = (rWidth - bounds.width() - pW) / 2f;
            final float dY = (rHeight - bounds.height() - pH) / 2f;

            canvas.drawRoundRect(bounds.left + dX - pW, bounds.top + dY - pH,
                    bounds.right + dX + pW, bounds.bottom + dY + pH,
                    bounds.width() * 0.25f, bounds.height() * 0.25f, overlayPaint);
        }

        // Drawn after the overlay so the icon and text paint over it.
        super.onDraw(canvas);
    }

    @Override
    public Parcelable getDragPreview() {
        final Rect bounds = icon.getBounds();
        final Bitmap bitmap = BitmapUtils.drawToBitmap(icon, bounds.width(), bounds.height());

        return new ItemParcel(1,
                new ItemParcel.Payload(controller.getMetaData(), bitmap));
    }

}

/*
 * Subclass of Glide's RequestOptions whose overrides call the parent method and cast the result,
 * so chained calls keep the ImageRequestOptions type. The casts rely on Glide returning either
 * this object or a clone of it, and a clone keeps the runtime class. Each override here except
 * downsample delegates straight to super; downsample goes through set, which casts in turn.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Set of request options whose chained calls return this type.
 */
public final class ImageRequestOptions extends RequestOptions {
    @Override
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @Override
    public ImageRequestOptions theme(Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> value) {
        return (ImageRequestOptions) super.transform(value);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    /**
     * A separate entry point with a RequestOptions parameter; it calls the same parent apply, so
     * the two methods behave alike.
     */
    public ImageRequestOptions applyOptions(RequestOptions options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions apply(BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> cls) {
        return (ImageRequestOptions) super.decode(cls);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (ImageRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy value) {
        // Stored as the value of option DownsampleStrategy.OPTION through set.
        return set(DownsampleStrategy.OPTION, value);
    }

    @Override
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions override(int i, int i2) {
        return (ImageRequestOptions) super.override(i, i2);
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions priority(Priority value) {
        return (ImageRequestOptions) super.priority(value);
    }

    @Override
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y obj) {
        return (ImageRequestOptions) super.set(option, obj);
    }

    @Override
    public ImageRequestOptions signature(Key value) {
        return (ImageRequestOptions) super.signature(value);
    }
}

/*
 * Sets Glide's app-wide default request options so decoded bitmaps and GIF frames prefer the
 * 16-bit RGB_565 format, which takes half the memory of ARGB_8888.
 */
package com.lanravik.launcher.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class MyGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Default request options prefer RGB_565 decoding, for bitmaps and GIF frames alike.
        RequestOptions options = new RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565);
        // These defaults apply to every Glide request unless a request sets its own options.
        builder.setDefaultRequestOptions(options);
    }
}

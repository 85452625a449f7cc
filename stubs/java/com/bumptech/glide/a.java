package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import java.util.function.Function;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import unnamed.BitmapPool;

// Stand-in for the Glide singleton under its short name: a is the bitmap pool, c the Glide
// context (the library's GlideContext), d the array pool. The instance made last is the one
// a(Context) returns, and c(View) asks its request-manager source for the view's context.
public class a {
    private static volatile a instance;

    public final BitmapPool a;
    public final GlideContext c;
    public final ArrayPool d;
    private final Function<Context, RequestManager> requestManagers;

    public a(BitmapPool bitmapPool, GlideContext glideContext, ArrayPool arrayPool,
            Function<Context, RequestManager> requestManagers) {
        this.a = bitmapPool;
        this.c = glideContext;
        this.d = arrayPool;
        this.requestManagers = requestManagers;
        instance = this;
    }

    /** The Glide instance. */
    public static a a(Context context) {
        a glide = instance;
        if (glide == null) {
            throw new IllegalStateException("Glide has not been set up");
        }
        return glide;
    }

    /** Whether the Glide context enables ImageDecoder for bitmaps (a package-private experiment). */
    public boolean imageDecoderForBitmaps() {
        return c.getExperiments().isEnabled(GlideBuilder.EnableImageDecoderForBitmaps.class);
    }

    /** The request manager for a view. */
    public static RequestManager c(View view) {
        return a(view.getContext()).requestManagers.apply(view.getContext());
    }
}

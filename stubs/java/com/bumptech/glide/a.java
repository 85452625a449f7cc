package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

// Stand-in for the Glide singleton under its short name; it hands on to the served Glide:
// a(Context) = Glide.get(context) with a its bitmap pool, c its GlideContext and d its array pool,
// and c(View) = Glide.with(view).
public class a {
    public final BitmapPool a;
    public final GlideContext c;
    public final ArrayPool d;

    private a(Glide glide) {
        this.a = glide.getBitmapPool();
        this.c = glide.getGlideContext();
        this.d = glide.getArrayPool();
    }

    /** The Glide instance. */
    public static a a(Context context) {
        return new a(Glide.get(context));
    }

    /** Whether the Glide context enables ImageDecoder for bitmaps (a package-private experiment). */
    public boolean imageDecoderForBitmaps() {
        return c.getExperiments().isEnabled(GlideBuilder.EnableImageDecoderForBitmaps.class);
    }

    /** The request manager for a view. */
    public static RequestManager c(View view) {
        return Glide.with(view);
    }
}

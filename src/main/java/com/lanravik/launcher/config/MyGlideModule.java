package com.lanravik.launcher.config;

import android.content.Context;

import unnamed.h31;
import unnamed.j11;
import unnamed.ok2;
import unnamed.sp1;
import unnamed.wj2;
import unnamed.xu4;
import unnamed.zl1;

/**
 * Only the default request options are changed; the builder is otherwise left as passed in.
 */
public class MyGlideModule extends j11 {
    @Override
    public final void h(Context context, ok2 builder) {
        // Default request options prefer RGB_565 decoding.
        xu4 options = new xu4()
                .y(sp1.f, h31.PREFER_RGB_565)
                .y(wj2.a, h31.PREFER_RGB_565);
        builder.m = new zl1(18, options);
    }
}

package com.lanravik.core.utils;

import android.view.View;

/** Hands one click listener to several views at once. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static void bind(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

}

package com.lanravik.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.core.post.i.anotation.PostCode;

import request.WindowRequest;
import unnamed.ColorQuantizer;

/**
 * The letters HomeContainerView.postLetter sends over the in-process broadcaster: action
 * "POST_" + code, the code in POST_CODE and the letter in POST_LETTER.
 */
public final class LetterDispatcher {

    public static void register(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        for (int code = PostCode.WALL_PAPER_CHANGED; code <= PostCode.APPLY_SETTINGS; code++) {
            filter.addAction("POST_" + code);
        }
        ColorQuantizer.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        ColorQuantizer.getInstance(context).unregisterReceiver(receiver);
    }

    /** A window letter as a window operation request for the window its WindowInfo names. */
    public static WindowRequest parse(Intent intent) {
        Parcelable letter = intent.getParcelableExtra("POST_LETTER");
        return new WindowRequest(WindowRequest.SHOW_WINDOW, letter instanceof WindowInfo ? (WindowInfo) letter : null);
    }
}

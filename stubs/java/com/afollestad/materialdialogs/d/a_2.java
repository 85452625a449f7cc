package com.afollestad.materialdialogs.d;

import android.view.View;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

// Stand-in for material-dialogs' custom-view extension under the short name that some callers
// use; it hands on to DialogCustomViewExtKt.
public final class a_2 {
    private a_2() {
    }

    /** Sets the dialog's custom view, from a layout or a view. */
    public static c_2 a(c_2 dialog, Integer viewRes, View view, boolean scrollable, boolean noVerticalPadding,
            boolean horizontalPadding, boolean dialogWrapContent) {
        DialogCustomViewExtKt.customView(dialog.dialog, viewRes, view, scrollable, noVerticalPadding,
                horizontalPadding, dialogWrapContent);
        return dialog;
    }

    /** The dialog's custom view. */
    public static View e(c_2 dialog) {
        return DialogCustomViewExtKt.getCustomView(dialog.dialog);
    }
}

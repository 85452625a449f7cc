package com.afollestad.materialdialogs.e;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stand-in for material-dialogs' input extension under the short name that some callers use;
// it hands on to DialogInputExtKt.
public final class a_2 {
    private a_2() {
    }

    /** Adds a text input to the dialog. */
    public static c_2 a(c_2 dialog, String hint, Integer hintRes, CharSequence prefill, Integer prefillRes,
            int inputType, Integer maxLength, boolean waitForPositiveButton, boolean allowEmpty,
            Function2<? super c_2, ? super CharSequence, ?> callback) {
        DialogInputExtKt.input(dialog.dialog, hint, hintRes, prefill, prefillRes, inputType, maxLength,
                waitForPositiveButton, allowEmpty, callback == null ? null : (d, text) -> {
                    callback.invoke(dialog, text);
                    return Unit.INSTANCE;
                });
        return dialog;
    }
}

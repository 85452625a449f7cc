package com.afollestad.materialdialogs;

import android.content.Context;

import com.afollestad.materialdialogs.bottomsheets.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stand-in for MaterialDialog under the short name that some callers use; it wraps a served
// MaterialDialog and hands each call on to it.
public final class c_2 {
    public final MaterialDialog dialog;

    public c_2(Context context, DialogBehavior behavior) {
        this.dialog = new MaterialDialog(context, behavior);
    }

    public c_2(Context context, a_2 bottomSheet) {
        this(context, bottomSheet.sheet);
    }

    /** The default dialog behaviour (a modal dialog). */
    public static DialogBehavior yf() {
        return MaterialDialog.Companion.getDEFAULT_BEHAVIOR();
    }

    /** Sets the title, from a resource or text. */
    public c_2 a(Integer titleRes, String title) {
        dialog.title(titleRes, title);
        return this;
    }

    /** Sets the positive button. */
    public c_2 b(Integer textRes, CharSequence text, Function1<? super c_2, ?> click) {
        dialog.positiveButton(textRes, text, wrap(click));
        return this;
    }

    /** Sets the negative button. */
    public c_2 c(Integer textRes, CharSequence text, Function1<? super c_2, ?> click) {
        dialog.negativeButton(textRes, text, wrap(click));
        return this;
    }

    private Function1<MaterialDialog, Unit> wrap(Function1<? super c_2, ?> click) {
        if (click == null) {
            return null;
        }
        return d -> {
            click.invoke(this);
            return Unit.INSTANCE;
        };
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Context getContext() {
        return dialog.getContext();
    }
}

package dramerex;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ads SDK's dialog helper behind DialogButtonListener's default kind: a
 * single-choice click records the chosen row. The ads SDK is not rebuilt.
 */
public final class yc0 {
    private yc0() {
    }

    public static void a(AtomicInteger choice, DialogInterface dialog, int which) {
        choice.set(which);
    }

    /** A button of the helper's text dialog: the text is not handed on, the dialog is only closed. */
    public static void a(yc0 helper, String text, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package dramerex;

import android.content.DialogInterface;

/**
 * Stand-in for the ads SDK's handler of a button of its kind-7 ad prompt. The ads SDK is not
 * rebuilt: the ad's request is not carried out, the prompt is only closed.
 */
public final class bj1 {
    private bj1() {
    }

    public static void a(cj1 request, ct0 adView, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package dramerex;

import android.content.DialogInterface;

/**
 * Stand-in for the ads SDK's handler of a button of its kind-8 ad prompt. The ads SDK is not
 * rebuilt: the ad's request is not carried out, the prompt is only closed.
 */
public final class wk1 {
    private wk1() {
    }

    public static void a(zk1 request, ct0 adView, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

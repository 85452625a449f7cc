package dramerex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's mediation adapter. The ads SDK is not rebuilt: this adapter serves no
 * network, so it takes no request or response (a), drops what it is handed (b) and has no ad view
 * to make (c, d).
 */
public class ms2 {
    public boolean a(sa2 request) {
        return false;
    }

    public boolean a(ga2 response) {
        return false;
    }

    public void b(ga2 response) {
    }

    public Object c(Context context, String slotId, View view, Activity activity) {
        return null;
    }

    public Object d(Context context, String slotId, View view, Activity activity) {
        return null;
    }
}

/*
 * Receives the ad inspector's close callback and passes the reported error on to one of two static
 * handlers, chosen by the type given at construction.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    public final int type;

    public AdInspectorClosedListener(int type) {
        this.type = type;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // Type 0 goes to c21; every other value, negative ones included, falls through to d21.
        switch (type) {
            case 0:
                dramerex.c21.a(adInspectorError);
                break;

            default:
                dramerex.d21.a(adInspectorError);
                break;
        }
    }
}

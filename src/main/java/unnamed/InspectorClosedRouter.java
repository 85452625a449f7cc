/*
 * Forwards ad inspector close callbacks to one of two static handlers picked by the variant fixed
 * at construction. A variant of 0 goes to dramerex.c21, and every other value goes to
 * dramerex.d21. The error object is passed through unchanged.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

public final class InspectorClosedRouter implements OnAdInspectorClosedListener {
    public final int variant;

    public InspectorClosedRouter(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        switch (this.variant) {
            case 0:
                dramerex.c21.a(adInspectorError);
                break;
            default:
                dramerex.d21.a(adInspectorError);
                break;
        }
    }
}

package unnamed;

import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

/**
 * Video events of a native ad's media (DnaNativeAdSlot). The slot needs no reaction to them; the
 * start and end are only logged.
 */
public final class VideoCallbacks implements VideoController.VideoLifecycleCallbacks {
    public static final String TAG = "DnaNativeAdSlot";

    @Override
    public void onVideoStart() {
        Log.d(TAG, "native ad video started");
    }

    @Override
    public void onVideoEnd() {
        Log.d(TAG, "native ad video ended");
    }
}

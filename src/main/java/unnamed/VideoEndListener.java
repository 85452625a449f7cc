/*
 * Video lifecycle callback for an ads SDK VideoController whose end-of-video handler does nothing,
 * so that event is received and ignored.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

public final class VideoEndListener implements VideoController.VideoLifecycleCallbacks {
    @Override // com.google.android.libraries.ads.mobile.sdk.common.VideoController.VideoLifecycleCallbacks
    public final void onVideoEnd() {
    }
}

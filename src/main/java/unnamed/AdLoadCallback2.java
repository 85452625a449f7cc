/*
 * Abstract ad-load callback with hooks to reset, handle a loaded request as a coroutine-suspending
 * call, or report a load failure.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import kotlin.coroutines.Continuation;

public abstract class AdLoadCallback2 {
    public abstract void reset();

    public abstract Object onLoadResult(AdRequest2 adRequest2, Continuation continuation);

    public abstract void onLoadFailed(LoadAdError loadAdError);
}

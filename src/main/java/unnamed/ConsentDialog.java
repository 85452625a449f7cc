package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad consent SDK's form dialog: without a consent server no form content ever
 * loads, so loading reports the form as not available and there is nothing to show.
 */
public final class ConsentDialog {
    /** Set before load is called. */
    public boolean loadRequested;

    public void load(TaggedHandler onLoaded, TaggedHolder onFailure) {
        onFailure.deliver(new ConsentError(3, "No available form can be built.").asError());
    }

    public void show(Activity activity, ConsentFormCallback listener) {
        listener.onFormDismissed(new ConsentError(3, "No available form can be built.").asError());
    }
}

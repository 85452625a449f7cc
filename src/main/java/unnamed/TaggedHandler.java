package unnamed;

import android.app.Activity;

/**
 * Kind 18: the consent form load's success handler (GridUtils.requestConsent): the loaded form is
 * shown on the activity (target) and the callback hears how it was closed.
 */
public final class TaggedHandler {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final boolean flag;

    public TaggedHandler(Object target, Object callback, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flag = flag;
    }

    public void onLoaded(ConsentDialog form) {
        form.show((Activity) this.target, (ConsentFormCallback) this.callback);
    }
}

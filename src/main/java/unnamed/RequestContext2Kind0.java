// Kind 0 of RequestContext2 (the RequestContext2(ActionBarContextView) constructor, onStart/onStop/onRelease, and the owner's `implements LifecycleCallbacks2`), moved out of it: a copy of appcompat AbsActionBarView's VisibilityAnimListener (cancel sets mCanceled; start makes the bar VISIBLE through super.setVisibility; end clears mVisibilityAnim and applies mFinalVisibility, here previousAttempts) that reads members the served appcompat jar keeps private (mVisibilityAnim f, the synthetic super.setVisibility accessors a/b); nothing builds kind 0 (`grep -rn "RequestContext2(" src`: only CompatUtils.kt's (int, provider, boolean) kind-3 form) and nothing takes a LifecycleCallbacks2 (`grep -rn LifecycleCallbacks2 src`: the interface and this implements clause), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

final class RequestContext2Kind0 {
    @Override
    public final void onStart() {
        // While this flag is set, onRelease does nothing. Only onStop clears it again.
        this.isTransparentRetry = true;
    }

    @Override
    public final void onStop() {
        ActionBarContextView.a((ActionBarContextView) this.callOptions);
        this.isTransparentRetry = false;
    }

    @Override
    public final void onRelease() {
        if (this.isTransparentRetry) {
            return;
        }
        // This cast needs the role built from an ActionBarContextView.
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.callOptions;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.previousAttempts);
    }


    public RequestContext2(ActionBarContextView actionBarContextView) {
        // previousAttempts is not set here, so it keeps the field default of 0.
        this.kind = 0;
        this.callOptions = actionBarContextView;
        this.isTransparentRetry = false;
    }

}

/*
 * Returns a saved-state Bundle by switching on the integer kind, which decides what type target is
 * cast to and how its state is obtained. Kind 0 uses a component activity, kind 2 calls T on the
 * target, and any other kind uses the saved-state helper. Kind 1 runs a loop and a stop event
 * before returning an empty Bundle.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public final class BundleProvider implements BundleSource {
    public final int kind;
    public final Object target;

    public BundleProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle getBundle() {
        int kindValue = this.kind;
        Object target = this.target;
        switch (kindValue) {
            case 0:
                return ComponentActivity.b((ComponentActivity) target);
            case 1:
                androidx.fragment.app.l fragment = (AppCompatActivity) target;
                // Calls d on the result of c() over and over until it returns false; only then is
                // ON_STOP sent to the lifecycle and a fresh empty Bundle returned.
                while (androidx.fragment.app.l.d(fragment.c())) {
                }
                fragment.c.e(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 2:
                return ((androidx.fragment.app.p) target).T();
            // Any kind other than 0, 1 or 2, negatives included, lands here, so target must then
            // be a SavedStateHelper or the cast throws ClassCastException.
            default:
                return SavedStateHelper.saveState((SavedStateHelper) target);
        }
    }
}

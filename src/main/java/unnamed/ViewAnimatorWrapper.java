/*
 * Forwards alpha, translation, duration, listener and cancel calls to the property animator of a
 * view held only through a weak reference. Each call fetches the view first and does nothing once
 * it has been collected, so the wrapper does not keep the view reachable.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void setAlpha(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void cancel2() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long j) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener2(ViewPropertyAnimatorListener callback) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A listener goes through ViewCompat's wrapper, which takes the androidx listener
            // type, while null is cleared on the platform animator directly.
            if (callback != null) {
                ViewCompat.animate(view).setListener(callback);
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}

package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Requests window insets for a view once it is attached (a request made while detached is lost),
 * then removes itself. The kind tells the callers apart.
 */
public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;

    public InsetsAttachListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

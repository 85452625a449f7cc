package unnamed;

import android.view.View;

/**
 * Asks for window insets once a view is attached (it gets none while detached), then stops
 * listening. Kind 5 is the wallpaper editor's root.
 */
public final class AttachInsetsRequester implements View.OnAttachStateChangeListener {
    public final int kind;

    public AttachInsetsRequester(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

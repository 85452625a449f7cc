package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * End of the settings cover's fade out (kind 22, SettingsPageManager.hideCover): the cover and
 * the overflow popup inside it are taken off the content root, so the next tap on the more button
 * opens a fresh popup.
 */
public final class CoverAnimationListener extends AnimatorListenerAdapter {
    public final int kind;
    public final SettingsPageManager manager;

    public CoverAnimationListener(int kind, SettingsPageManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewGroup cover = manager.coverView;
        if (cover == null) {
            return;
        }
        cover.removeAllViews();
        ViewParent parent = cover.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(cover);
        }
    }
}

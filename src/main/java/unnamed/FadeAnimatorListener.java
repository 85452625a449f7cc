/*
 * Finishes the fade animations of an EditModeOverlay: mode 0 handles the edit panel, mode 1 the
 * blur layer fading in, and any other mode the blur layer fading out. A cancel only sets a flag.
 * The end callback detaches this listener, then applies the final visibility or alpha only when
 * the animation was not cancelled and the host's edit or blur-touch state still matches the fade.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.system.blur.container.FrameLayoutOnBlur;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final EditModeOverlay host;
    /**
     * Set by any cancel. Once it is true, onAnimationEnd skips the final state change, because
     * Android still calls onAnimationEnd after onAnimationCancel.
     */
    public boolean cancelled;

    public FadeAnimatorListener(EditModeOverlay host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {        switch (mode) {
            case 0:
                cancelled = true;
                return;
            case 1:
                cancelled = true;
                return;
            default:
                cancelled = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        EditModeOverlay host = this.host;
        switch (mode) {
            case 0: {
            ((FrameLayout) host.editViews.editPanel).animate().setListener(null);
            if (!cancelled && host.editActive) {
                ((FrameLayout) host.editViews.editPanel).setVisibility(View.INVISIBLE);
            }
            return;
            }
            case 1: {
            ((FrameLayoutOnBlur) host.editViews.blurLayer).animate().setListener(null);
            if (!cancelled && host.blurTouchable) {
                ((FrameLayoutOnBlur) host.editViews.blurLayer).setAlpha(1.0F);

                FrameLayoutOnBlur blurView = (FrameLayoutOnBlur) host.editViews.blurLayer;
                if (blurView.isBlurReady()) {
                    blurView.blurHelper.setAlpha(1.0F);
                }
            }

            return;
            }
            default: {
            ((FrameLayoutOnBlur) host.editViews.blurLayer).animate().setListener(null);
            if (!cancelled && !host.blurTouchable) {
                ((FrameLayoutOnBlur) host.editViews.blurLayer).setVisibility(View.GONE);
            }

            }
        }
    }

}

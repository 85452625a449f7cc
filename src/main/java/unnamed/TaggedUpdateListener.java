package unnamed;

import android.animation.ValueAnimator;

import com.lanravik.launcher.one.GlowingStreamView;

/**
 * Applies an animator's value on each frame; kind tells the call sites apart. Kind 15 turns a
 * glowing stream's band to the animated angle (target is the stream's end listener, whose target
 * is the view).
 */
public final class TaggedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public TaggedUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 15: {
                GlowingStreamView view = (GlowingStreamView) ((TaggedAnimatorListener) target).target;
                view.angle = (Float) animation.getAnimatedValue();
                view.matrix.setRotate(view.angle, view.getWidth() / 2f, view.getHeight() / 2f);
                if (view.shader != null) {
                    view.shader.setLocalMatrix(view.matrix);
                }
                view.invalidate();
                return;
            }
            default:
                return;
        }
    }
}

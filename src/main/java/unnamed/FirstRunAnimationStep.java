package unnamed;

import android.view.View;

import com.lanravik.launcher.one.firstrun.FirstRunDemoPhone;

/**
 * The hello-to-mode morph (segment 5, 1340 ms; the hello view lies on top of the new mode view).
 * The hello view's parts fade out, its phone, now showing the chosen mode, glides and scales onto
 * the mode preview and fades once the mode view's own phone appears (1000 ms), while the mode
 * view plays its staggered intro. Points are measured on the first frame, after layout.
 */
public final class FirstRunAnimationStep implements TickListener {
    public final boolean[] started;
    public final FirstRunModeView modeView;
    public final float[] source;
    public final FirstRunHelloView hello;
    public final int mode;
    public final IntroMorphState[] state;
    public final float[] target;

    public FirstRunAnimationStep(boolean[] started, FirstRunModeView modeView, float[] source, FirstRunHelloView hello, int mode,
            IntroMorphState[] state, float[] target) {
        this.started = started;
        this.modeView = modeView;
        this.source = source;
        this.hello = hello;
        this.mode = mode;
        this.state = state;
        this.target = target;
    }

    @Override
    public final void onTick(long ms) {
        FirstRunDemoPhone phone = hello.phone;
        if (!started[0]) {
            started[0] = true;
            hello.touchBlocked = true;
            phone.stopAnimator();
            phone.setAngle(0.0f);
            if (phone.previewHost != null) {
                phone.previewHost.setMode(mode);
            }
            int[] location = new int[2];
            phone.getLocationInWindow(location);
            source[0] = location[0] + phone.getWidth() / 2.0f;
            source[1] = location[1] + phone.getHeight() / 2.0f;
            float previewHeight = modeView.computeCenter(target);
            state[0] = new IntroMorphState(phone.getHeight() > 0 ? previewHeight / phone.getHeight() : 1.0f);
        }
        float fade = 1.0f - CubicBezierInterpolator.elapsedProgress(ms, 0L, 400L);
        for (int i = 0; i < hello.getChildCount(); i++) {
            View child = hello.getChildAt(i);
            if (child != phone) {
                child.setAlpha(fade);
            }
        }
        float p = CubicBezierInterpolator.EASE.interpolate(CubicBezierInterpolator.elapsedProgress(ms, 0L, 900L));
        phone.setTranslationX((target[0] - source[0]) * p);
        phone.setTranslationY((target[1] - source[1]) * p);
        float scale = CubicBezierInterpolator.lerp(1.0f, state[0].scale, p);
        phone.setScaleX(scale);
        phone.setScaleY(scale);
        phone.setAlpha(1.0f - CubicBezierInterpolator.elapsedProgress(ms, 1000L, 340L));
        modeView.updateAnimation(ms);
    }
}

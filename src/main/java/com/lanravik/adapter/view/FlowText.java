/*
 * Runs an endless fading animation on a text view: each 3000 ms cycle fades in, holds, fades out,
 * then restarts. It starts on attach and on becoming visible, and it stops on detach or when
 * hidden, with the running flag turning repeated starts into no-ops. Construction also loads the
 * app label and a list of font names from a string-array resource, and posts a task that is given
 * this view.
 */
package com.lanravik.adapter.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanravik.launcher.R;

import java.util.ArrayList;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.DispatchAnimatorListener;
import unnamed.IntFloatKey;
import unnamed.InterpolatorFactory;
import unnamed.TaskRunnable6;

public class FlowText extends AppCompatTextView {

    public String appLabel;
    public ArrayList fontNames;
    public ObjectAnimator animator;
    public int index;
    /**
     * True between a start and the next stop; it guards startAnimation so the animator is not
     * restarted mid-cycle.
     */
    public boolean running = false;
    public DispatchAnimatorListener animatorListener;
    // Fades in, holds, then fades out over one animation cycle
    public final PropertyValuesHolder keyFrameAlpha;

    public FlowText(Context context) {
        super(context, null);

        // Alpha goes from 0 to 1 over the first 10% (300 ms of the 3000 ms cycle), stays at 1
        // until 90% (2700 ms), then drops back to 0 over the last 300 ms.
        Keyframe[] keyframes = {Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, 1f),
                Keyframe.ofFloat(0.9f, 1f), Keyframe.ofFloat(1f, 0f)};
        keyFrameAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes);
        init();
    }

    public FlowText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Keyframe[] keyframes = {Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, 1f),
                Keyframe.ofFloat(0.9f, 1f), Keyframe.ofFloat(1f, 0f)};
        keyFrameAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes);
        init();
    }

    public FlowText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Keyframe[] keyframes = {Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, 1f),
                Keyframe.ofFloat(0.9f, 1f), Keyframe.ofFloat(1f, 0f)};
        keyFrameAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes);
        init();
    }

    public final void init() {
        appLabel = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();

        String[] fonts = getResources().getStringArray(R.array.type_face_display_list);
        fontNames = new ArrayList<>();
        for (String name : fonts) {
            fontNames.add(name);
        }

        // Posted rather than run inline, so it executes later on the UI thread, after construction
        // has finished.
        post(new TaskRunnable6(8, this));

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The flag is cleared before cancelling so the next attach or visibility change can start
        // the animation again.
        running = false;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            running = false;
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    public final void startAnimation() {
        if (running) {
            return;
        }
        running = true;

        // The listener and the animator are created once and reused, so a restart never adds a
        // second listener.
        if (animatorListener == null) {
            animatorListener = new DispatchAnimatorListener(15, this);
        }

        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(this, keyFrameAlpha);
            animator.setDuration(3000);
            animator.setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(2, 0f)));
            animator.addListener(animatorListener);
            // INFINITE with RESTART replays the same 0-1-1-0 curve from the beginning each cycle.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }

        // After a cancel, start plays the animation again from its beginning.
        animator.start();
    }

}

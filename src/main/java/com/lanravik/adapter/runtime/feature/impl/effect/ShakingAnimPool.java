/*
 * Builds and recycles endlessly repeating shake animations for views. Each AnimatorSet plays a
 * rotation wobble together with small X and Y translations around a given position.
 * obtainShakeAnimator takes a set from a 20-slot ObjectPool and retargets it, or builds a new one
 * through createShakeAnimator when the pool gives none. recycleShakeAnimator hands sets back to
 * the pool.
 */
package com.lanravik.adapter.runtime.feature.impl.effect;

import base.Feature;

import pool.ObjectPool;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import unnamed.CoreApplication;
import util.DensityUtils;

import java.util.List;

import image.ImageLoader;

/**
 * 抖动动画池
 *
 */
public class ShakingAnimPool extends Feature {

    /**
     * Used as degrees for rotation and as pixels for translation, and never below 0.25; at a
     * density of 3, 0.1dp gives 0.3.
     */
    public static final float SHAKE_AMPLITUDE = Math.max(DensityUtils.dpToPxF(0.1f), 0.25f);

    /**
     * Shared by each rotation animator this instance creates, since its keyframes depend on
     * neither the view nor the position.
     */
    public final PropertyValuesHolder rotationHolder;
    public final Keyframe startKeyframe;
    public final Keyframe endKeyframe;
    public ObjectPool animatorSetPool;

    {
        startKeyframe = Keyframe.ofFloat(0.0f, -SHAKE_AMPLITUDE);
        endKeyframe = Keyframe.ofFloat(1.0f, SHAKE_AMPLITUDE);

        rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                startKeyframe, endKeyframe);

        // desired settings
        final int desiredSize = 20;
        // Capacity 20; Math.max keeps it at least 1 if the desired size is changed.
        animatorSetPool = new ObjectPool(Math.max(1, desiredSize));
    }

    public AnimatorSet createShakeAnimator(View view, float x, float y) {

        AnimatorSet animatorSet = new AnimatorSet();

        final ObjectAnimator rotationAnimator = ObjectAnimator.ofPropertyValuesHolder(view, rotationHolder);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // CycleInterpolator(n) swings n times per pass, so rotation gets 4 to 9 cycles and each
        // translation 8 to 10, which varies the rhythm between views.
        rotationAnimator.setInterpolator(new CycleInterpolator(4 + ImageLoader.random.nextInt(6)));

        final ObjectAnimator horizontalAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, x - SHAKE_AMPLITUDE, x + SHAKE_AMPLITUDE);
        horizontalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        horizontalAnimator.setInterpolator(new CycleInterpolator(8 + ImageLoader.random.nextInt(3)));

        final ObjectAnimator verticalAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y + SHAKE_AMPLITUDE, y - SHAKE_AMPLITUDE);
        verticalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        verticalAnimator.setInterpolator(new CycleInterpolator(8 + ImageLoader.random.nextInt(3)));

        // Each pass lasts 2200 to 2999 ms and repeats forever, so the caller must cancel the set.
        // obtainShakeAnimator relies on the child order rotation, horizontal, vertical given to
        // playTogether.
        animatorSet.setDuration(2200 + ImageLoader.random.nextInt(800));
        animatorSet.playTogether(rotationAnimator, horizontalAnimator, verticalAnimator);

        return animatorSet;
    }

    public AnimatorSet obtainShakeAnimator(View view, float x, float y) {
        AnimatorSet animatorSet = (AnimatorSet) animatorSetPool.acquire();
        if (animatorSet == null) {
            return createShakeAnimator(view, x, y);
        }

        // Indices 1 and 2 are the horizontal and vertical animators. The rotation at index 0 needs
        // no reset because it does not depend on position. Duration and cycle counts keep their
        // first random values.
        final List<Animator> childListFromSet = animatorSet.getChildAnimations();
        ObjectAnimator horizontalAnimator = (ObjectAnimator) childListFromSet.get(1);
        horizontalAnimator.setFloatValues(x - SHAKE_AMPLITUDE, x + SHAKE_AMPLITUDE);

        ObjectAnimator verticalAnimator = (ObjectAnimator) childListFromSet.get(2);
        verticalAnimator.setFloatValues(y + SHAKE_AMPLITUDE, y - SHAKE_AMPLITUDE);

        // Points every child animator at the new view.
        animatorSet.setTarget(view);

        return animatorSet;
    }

    public void recycleShakeAnimator(AnimatorSet animatorSet) {
        // In debug builds an exception from release propagates; otherwise it is printed and
        // swallowed.
        if (CoreApplication.getInstance().isDebug()) {
            animatorSetPool.release(animatorSet);
        } else {
            try {
                animatorSetPool.release(animatorSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

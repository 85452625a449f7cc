/*
 * Completes the animated icon swap that IconUpdateTask starts: when the 100 ms fade to alpha 0
 * ends, the card's icon gets the new bitmap and fades back to alpha 1 over 350 ms, with the
 * listener cleared so that fade doesn't call it again.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 图标改变动画
 */
public class IconFadeListener extends AnimatorListenerAdapter {

    public final IconUpdateTask iconUpdateTask;

    public IconFadeListener(IconUpdateTask iconUpdateTask) {
        this.iconUpdateTask = iconUpdateTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 更换图片
        iconUpdateTask.card.icon.setImageBitmap(iconUpdateTask.bitmap);

        iconUpdateTask.card.icon.animate()
                .alpha(1)
                .setListener(null)
                .setInterpolator(Interpolators.FADE)
                .setDuration(350)
                .start();
    }
}

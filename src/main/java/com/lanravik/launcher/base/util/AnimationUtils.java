package com.lanravik.launcher.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.lanravik.launcher.base.ui.DragView;
import com.lanravik.launcher.home.config.Dimens;

/**
 * Where a mini icon and its name stand in a DragView's box. A box page holds miniPageCapacity
 * items in a square grid (3 x 3 for 9); pages lie side by side, one box width apart. Icons are
 * miniIconSize, with equal gaps around and between them; a name sits under its icon.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** The grid's columns: the square root of a page's capacity. */
    private static int columns() {
        return Math.max(1, (int) Math.round(Math.sqrt(Dimens.miniPageCapacity)));
    }

    /** The icon's left and top for flat index pos (page * capacity + slot), in the box's content. */
    public static float[] getIconPosition(int pos) {
        int columns = columns();
        int page = pos / Dimens.miniPageCapacity;
        int slot = pos % Dimens.miniPageCapacity;
        float gap = (Dimens.boxSize - columns * Dimens.miniIconSize) / (columns + 1);
        float x = page * Dimens.boxSize + gap + (slot % columns) * (Dimens.miniIconSize + gap);
        float y = gap + (slot / columns) * (Dimens.miniIconSize + gap);
        return new float[]{x, y};
    }

    public static float[] getNamePosition(int pos) {
        float[] icon = getIconPosition(pos);
        return new float[]{icon[0], icon[1] + Dimens.miniIconSize};
    }

    /** The box animation running, if any. */
    private static Animator boxAnimator;

    /**
     * A box opening (from its cell at x, y to the middle of the screen, grown by boxOpenScale
     * times scale) or closing (back to x, y at its own size) over duration ms. onStart runs as it
     * starts, onCancel if it is cancelled, onEnd when it ends.
     */
    public static Animator createBoxAnimator(final boolean open, final DragView view, boolean twoLines, int miniPageSize, int index,
                                             final float x, final float y, int duration, float scale,
                                             final Runnable onStart, final Runnable onCancel, final Runnable onEnd) {
        View parent = (View) view.getParent();
        float openScale = Dimens.boxOpenScale * scale;
        float openX = parent == null ? x : (parent.getWidth() - view.getWidth()) / 2f;
        float openY = parent == null ? y : (parent.getHeight() - view.getHeight()) / 2f;
        final float fromX = open ? x : openX;
        final float toX = open ? openX : x;
        final float fromY = open ? y : openY;
        final float toY = open ? openY : y;
        final float fromScale = open ? 1f : openScale;
        final float toScale = open ? openScale : 1f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            view.setX(fromX + (toX - fromX) * f);
            view.setY(fromY + (toY - fromY) * f);
            view.setScaleX(fromScale + (toScale - fromScale) * f);
            view.setScaleY(fromScale + (toScale - fromScale) * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) {
                    onStart.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (onCancel != null) {
                    onCancel.run();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (boxAnimator == animation) {
                    boxAnimator = null;
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        boxAnimator = animator;
        return animator;
    }

    /** The box animation still running stops where it is. */
    public static void clear() {
        if (boxAnimator != null) {
            boxAnimator.cancel();
            boxAnimator = null;
        }
    }

    /** The icon's place when it is first laid out: its place in the grid, in whole pixels. */
    public static int[] getInitialPosition(int pos) {
        float[] icon = getIconPosition(pos);
        return new int[]{(int) icon[0], (int) icon[1]};
    }
}

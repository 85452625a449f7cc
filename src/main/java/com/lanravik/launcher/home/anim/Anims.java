package com.lanravik.launcher.home.anim;

import android.view.ViewConfiguration;

import java.util.Random;

/**
 * Animation constants of the home screens.
 */
public final class Anims {
    /** The alpha of an icon's stand-in while it is dragged out of a box. */
    public static final float dragAlpha = 0.5f;

    /** How long an icon fades in or out, in ms. */
    public static final long fadeDuration = 200L;

    /** How long a mini icon must be held before it counts as a long press, in ms. */
    public static final long longPressDelay = ViewConfiguration.getLongPressTimeout();

    /** The tint (multiplied in) of a pressed mini icon. */
    public static final int pressedTint = 0xFFBDBDBD;

    private static final Random SHAKE_RANDOM = new Random();

    /**
     * How far a screen capture is scaled down before it is blurred for a panel backdrop (the same
     * tenth WallPagerHelper shrinks the wallpaper to before blurring it).
     */
    public static final float BLUR_SCALE = 0.1f;

    /** The flat index the box's slots count from in the item events they post. */
    private static int baseIndex;

    private Anims() {
    }

    public static int getBaseIndex() {
        return baseIndex;
    }

    /** A short random delay before an icon starts shaking, so the icons of a page shake out of step. */
    public static long getShakeDelay() {
        return SHAKE_RANDOM.nextInt(150);
    }
}

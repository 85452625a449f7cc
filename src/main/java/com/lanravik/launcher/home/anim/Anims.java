package com.lanravik.launcher.home.anim;

/**
 * Animation constants of the home screens.
 */
public final class Anims {
    /**
     * How far a screen capture is scaled down before it is blurred for a panel backdrop (the same
     * tenth WallPagerHelper shrinks the wallpaper to before blurring it).
     */
    public static final float BLUR_SCALE = 0.1f;

    private Anims() {
    }
}

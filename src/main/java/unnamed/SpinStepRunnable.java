package unnamed;

/**
 * The holo preview's auto-spin: each frame turns the wheel by (dx, dy) through Carousel.scrollBy
 * (which skips the step while a drag or fling moves it) and posts itself again 16 ms later. Removing
 * the carousel handler's callbacks stops it.
 */
public final class SpinStepRunnable implements Runnable {
    public final Carousel carousel;
    public final float dx;
    public final float dy;

    public SpinStepRunnable(Carousel carousel, float dx, float dy) {
        this.carousel = carousel;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final void run() {
        Carousel target = this.carousel;
        target.scrollBy(this.dx, this.dy);
        target.handler.postDelayed(this, 16L);
    }
}

package unnamed;

public final class ScrollRunnable implements Runnable {
    public final Carousel owner;
    public final float dx;
    public final float dy;

    public ScrollRunnable(Carousel carousel, float f, float f2) {
        this.owner = carousel;
        this.dx = f;
        this.dy = f2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.scrollBy(this.dx, -this.dy);
        // Posted on the carousel handler, whose callbacks the owner removes to stop the spin.
        this.owner.handler.postDelayed(this, 16L);
    }
}

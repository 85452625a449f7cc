package unnamed;

/**
 * The scroll position a scroll container animates, per axis: current is where the axis stands
 * now (PagedScrollView2 reads it as a fling's start), target where a running scroll ends.
 */
public final class AnimationState2 {
    public final Axis horizontal = new Axis();
    public final Axis vertical = new Axis();

    public AnimationState2() {
    }

    /** Both axes stop where they stand. */
    public final void stop() {
        horizontal.target = horizontal.current;
        vertical.target = vertical.current;
    }

    public static final class Axis {
        public float current;
        public float target;

        public final boolean isRunning() {
            return current != target;
        }
    }
}

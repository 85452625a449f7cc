package unnamed;

/**
 * The dock search layout and the wheel it showed when a wheel animation was scheduled
 * (TaskRunnable6 kind 24 animates only if that wheel is still the layout's).
 */
public final class DetachHolder {
    public final DockSearchLayout owner;
    public final ParallaxView wheel;

    public DetachHolder(DockSearchLayout owner, ParallaxView wheel) {
        this.owner = owner;
        this.wheel = wheel;
    }
}

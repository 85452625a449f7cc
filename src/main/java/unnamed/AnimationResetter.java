package unnamed;

/** Something an animation leaves in a state of its own, put back when the animation stops. */
public interface AnimationResetter {
    void reset();
}

package unnamed;

/** Told when a row is pressed or released, to show the press. */
public interface PressListener {
    void animatePress(boolean pressed);
}

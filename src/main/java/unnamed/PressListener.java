package unnamed;

/**
 * Told when a row is pressed or released, to show the press; it is the pressed-state listener a
 * LinearListContainer takes (setOnPressedStateListener).
 */
public interface PressListener extends StateListener3 {
    void animatePress(boolean pressed);

    @Override
    default void onToggled(boolean pressed) {
        animatePress(pressed);
    }
}

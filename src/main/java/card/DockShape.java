package card;

/** The dock's outline: rounded, or extended to the screen edges. */
public enum DockShape {
    ROUND,
    EXTEND
}

package windowing;

/**
 * Marks what the launcher activity hands its touch events to (OsManager, which passes them to its
 * MotionEventAdapter through dispatchTouchEvent). Nothing in the tree uses the type itself, so no
 * member is declared.
 */
public interface TouchHost {
}

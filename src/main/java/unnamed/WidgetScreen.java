package unnamed;

/**
 * Marks a home screen that holds widgets and has an edit mode of its own (the classic home
 * view). Code checks for it with instanceof before showing widget-only controls or toggling
 * edit mode.
 */
public interface WidgetScreen {
    /** Which kind of home screen this is (ScreenKinds). */
    ScreenKind getScreenKind();

    /** Enters or leaves the screen's edit mode (the "toggle edit mode" gesture action). */
    boolean toggleEditMode();
}

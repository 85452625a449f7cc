package unnamed;

/** Shows and hides the soft keyboard for a window's view (the insets controller's IME bit). */
public interface BehaviorController {
    void showBars();

    void hideBars();
}

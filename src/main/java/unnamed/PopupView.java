package unnamed;

public interface PopupView {
    boolean isShowing();

    void update();

    void dismiss();

    /** The list the popup shows (its rows take the touches forwarded from the anchor). */
    ScrollableList getHelper();
}

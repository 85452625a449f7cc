package unnamed;

public interface PopupView {
    boolean isShowing();

    void update();

    void dismiss();

    PopupHelper getHelper();
}

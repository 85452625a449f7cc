package unnamed;

public interface Listener {

    void onAttach(BackEventInfo backEvent);

    void onDetach(BackEventInfo backEvent);

    void onShow();

    void onHide();
}

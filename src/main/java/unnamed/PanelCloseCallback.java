package unnamed;

/** Closes the desk panel that holds the view (the calendar's close button). */
public interface PanelCloseCallback {
    void closePanel();
}

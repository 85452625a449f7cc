package unnamed;

public interface TouchStateHandler extends TouchActivityListener {

    /**
     * True when a touch starts, false when it ends or is cancelled.
     */
    void onTouchStateChanged(boolean touching);
}

package callback;

/**
 * What a bottom pop-up panel (BottomPopLayout.setOnRenderingListener) reports its live seek-bar
 * drags to; the settings view that opens the panels registers itself. Start and stop come in
 * pairs from the panel's onStartTrackingTouch / onStopTrackingTouch.
 */
public interface RenderingListener {
    void onTrackingStart();

    void onTrackingStop();
}

package unnamed;

/**
 * Set on a PhoneDevicePreviewFrame; the frame hands its preview scale changes to
 * onPreviewScaleChanged.
 */
public interface PreviewScaleListener {
    void onPreviewScaleChanged(float scale);
}

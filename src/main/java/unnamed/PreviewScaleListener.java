package unnamed;

/**
 * Set on a PhoneDevicePreviewFrame; the frame hands its preview scale changes to the page behind
 * the listener, a DispatchingHandler.
 */
public interface PreviewScaleListener {
}

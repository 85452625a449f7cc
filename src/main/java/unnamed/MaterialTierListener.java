package unnamed;

/**
 * Set on a SurfaceEffectsPreviewHostView; the view hands the applied material tier to the page
 * behind the listener.
 */
public interface MaterialTierListener {
}

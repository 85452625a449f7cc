package unnamed;

/**
 * An overlay that a retro skin page may show over its screen (DeviceSkinSettingsPage.overlay).
 * No code reads anything from it yet.
 */
public final class PageOverlay {
}

package unnamed;

/**
 * Saved state of a retro skin page (DeviceSkinSettingsPage.pageState). No code reads anything
 * from it yet.
 */
public final class RetroPageState {
}

package unnamed;

/**
 * The access provider the swipe guide asks (TaskRunnable kind 13): ready is cleared while a
 * request is out, and client is asked from the activity; the callback hears the outcome.
 */
public final class ProviderState {
    public boolean ready;
    public ThemePreviewPanelState.Gate client;
}

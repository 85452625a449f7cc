package unnamed;

/**
 * Told the night-mode bits (Configuration.UI_MODE_NIGHT_MASK) of each configuration change of the
 * settings activity.
 */
public interface UiModeReceiver {
    void setUiMode(int nightMode);
}

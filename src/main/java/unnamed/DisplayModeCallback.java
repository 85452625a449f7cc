package unnamed;

/**
 * The holo sheet's display mode choice: stores the chosen mode (normalised), saves the options and
 * tells the sheet's listener, when there is one.
 */
public final class DisplayModeCallback implements Consumer2 {
    public final ThemePreviewFragment fragment;
    public final HomeSettings settings;
    public final HoloChangeListener listener;

    public DisplayModeCallback(ThemePreviewFragment fragment, HomeSettings settings, HoloChangeListener listener) {
        this.fragment = fragment;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
        settings.displayMode = HoloSettings.normalizeDisplayMode((Integer) value);
        fragment.saveOptions(settings);
        if (listener != null) {
            listener.onHoloChanged(settings);
        }
    }
}

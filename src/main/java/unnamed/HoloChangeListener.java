package unnamed;

/**
 * Told after the holo sheet has saved a new display mode, with the settings as saved.
 */
public interface HoloChangeListener {
    void onHoloChanged(HomeSettings settings);
}

package unnamed;

/**
 * The state of a quick-settings toggle: on, off, or unknown when it can't be read.
 */
public enum ToggleState {
    ON,
    OFF,
    UNKNOWN
}

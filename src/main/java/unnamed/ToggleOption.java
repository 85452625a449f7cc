package unnamed;

/** A named choice that can be switched on or off. */
public final class ToggleOption {
    public final Object value;
    public boolean enabled;

    public ToggleOption(Object value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}

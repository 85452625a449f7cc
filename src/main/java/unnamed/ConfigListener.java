package unnamed;

/** Told of the theme colours while they animate and once they are applied; each form is optional. */
public interface ConfigListener {
    default void onColorsAnimated(int primary, Integer secondary, Boolean dark) {
    }

    default void onColorsApplied(int primary, Integer secondary, Boolean dark) {
    }
}

package unnamed;

/**
 * Whether the colour of a returning animation's target is classified.
 */
public final class ColorClassifier {
    public boolean enabled;
}

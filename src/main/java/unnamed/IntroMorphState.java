package unnamed;

/**
 * What the hello-to-mode morph measures on its first frame: the scale that fits the hello phone
 * onto the mode view's preview.
 */
public final class IntroMorphState {
    public final float scale;

    public IntroMorphState(float scale) {
        this.scale = scale;
    }
}

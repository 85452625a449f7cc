package unnamed;

/**
 * A view drawn over a blurred or glass background, which it can style again on demand.
 */
public interface BlurStyled {
    void applyBackground(boolean useBlur);

    void onStyleReset();
}

package unnamed;

/**
 * The liquid-glass popup settings read from the preferences, in dp or as fractions; NaN means
 * unset, and PopupStyle then uses its own default (49 dp, 100 dp, 0, 0 and 3 dp). The fields
 * carry the names PopupStyle reads them by: minWidth is the refraction size, maxWidth the
 * refraction amount, offsetX the depth, offsetY the dispersion and elevation the blur radius.
 */
public final class PopupDimens {
    public static final PopupDimens DEFAULT = new PopupDimens(Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN);

    public final float minWidth;
    public final float maxWidth;
    public final float offsetX;
    public final float offsetY;
    public final float elevation;

    public PopupDimens(Float refractionSize, Float refractionAmount, Float refractionDepth, Float dispersion, Float blurRadiusDp) {
        this.minWidth = valueOf(refractionSize);
        this.maxWidth = valueOf(refractionAmount);
        this.offsetX = valueOf(refractionDepth);
        this.offsetY = valueOf(dispersion);
        this.elevation = valueOf(blurRadiusDp);
    }

    private static float valueOf(Float value) {
        return value == null ? Float.NaN : value;
    }
}

package unnamed;

/**
 * The padding a compat card shadow needs around the content, as CardView's shadow drawable
 * computes it: the shadow size (one and a half times it vertically), plus the part of the corner
 * radius that would overlap the content when corner padding is asked for.
 */
public final class ShadowPaddingMath {
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        float shadow = maxShadowSize * 1.5f;
        return addPaddingForCorners ? (float) (shadow + (1 - COS_45) * cornerRadius) : shadow;
    }
}

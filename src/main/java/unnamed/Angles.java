package unnamed;

/**
 * A direction as two angles in radians: yaw (around the vertical axis, from +z towards +x) and
 * pitch (up from the horizontal plane). CliSetupUtils.scaledAngles builds them.
 */
public final class Angles {
    public static final Angles ZERO = new Angles(0.0f, 0.0f);

    public final float yaw;
    public final float pitch;

    public Angles(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }
}

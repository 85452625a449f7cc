package unnamed;

/**
 * The style that picks a custom icon outline: kind 0 builds the outline from the stored shape
 * spec's corners.
 */
public final class ShapeConfig {
    public final int kind;
    public final ShapeSpec spec;

    public ShapeConfig(int kind, ShapeSpec spec) {
        this.kind = kind;
        this.spec = spec;
    }
}

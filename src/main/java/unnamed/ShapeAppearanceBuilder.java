/*
 * Holds per-corner shape settings and copies them into a new ShapeAppearance on build(). The
 * no-argument constructor fills every slot with a default, while the int constructor leaves every
 * slot null.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
    public ClientBuilder topLeftCornerSize;
    public ClientBuilder topRightCornerSize;
    public ClientBuilder bottomRightCornerSize;
    public ClientBuilder bottomLeftCornerSize;
    public CornerStyle topLeftCorner;
    public CornerStyle topRightCorner;
    public CornerStyle bottomRightCorner;
    public CornerStyle bottomLeftCorner;
    public CornerSizing topLeftEdge;
    public CornerSizing topRightEdge;
    public CornerSizing bottomRightEdge;
    public CornerSizing bottomLeftEdge;

    /**
     * Defaults are a CornerArcTreatment for each corner, a zero-size FixedCornerSize for each edge
     * field, and a new ClientBuilder for each size slot.
     */
    public ShapeAppearanceBuilder() {
        this.topLeftCorner = new CornerArcTreatment();
        this.topRightCorner = new CornerArcTreatment();
        this.bottomRightCorner = new CornerArcTreatment();
        this.bottomLeftCorner = new CornerArcTreatment();
        this.topLeftEdge = new FixedCornerSize(0.0F);
        this.topRightEdge = new FixedCornerSize(0.0F);
        this.bottomRightEdge = new FixedCornerSize(0.0F);
        this.bottomLeftEdge = new FixedCornerSize(0.0F);
        this.topLeftCornerSize = new ClientBuilder();
        this.topRightCornerSize = new ClientBuilder();
        this.bottomRightCornerSize = new ClientBuilder();
        this.bottomLeftCornerSize = new ClientBuilder();
    }

    /**
     * Copies all twelve references into a new model. Reassigning a builder field later leaves
     * models already built unchanged, but the objects themselves stay shared between the builder
     * and each model it builds.
     */
    public final ShapeAppearance build() {
        ShapeAppearance model = new ShapeAppearance(0);
        model.a = this.topLeftCorner;
        model.b = this.topRightCorner;
        model.c = this.bottomRightCorner;
        model.d = this.bottomLeftCorner;
        model.e = this.topLeftEdge;
        model.f = this.topRightEdge;
        model.g = this.bottomRightEdge;
        model.h = this.bottomLeftEdge;
        model.i = this.topLeftCornerSize;
        model.j = this.topRightCornerSize;
        model.k = this.bottomRightCornerSize;
        model.l = this.bottomLeftCornerSize;
        return model;
    }

    // Leaves every part unset
    public ShapeAppearanceBuilder(int ignored) {}
}

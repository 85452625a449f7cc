/*
 * A mutable width, height and scale triple. create fills all three fields, and clone gives a
 * field-by-field copy.
 */
package unnamed;

public final class MetricsValues implements Cloneable {
    public float scale;
    public int height, width;

    /**
     * Arguments come in width, scale, height order, which differs from the field declarations.
     */
    public static MetricsValues create(int width, float scale, int height) {
		MetricsValues mSize = new MetricsValues();
        mSize.width  = width;
        mSize.height = height;
        mSize.scale  = scale;
        return mSize;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

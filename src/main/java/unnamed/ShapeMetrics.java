/*
 * Turns the signs of two inputs into direction and shape codes and derives a size from the summed
 * weights.
 */
package unnamed;

public final class ShapeMetrics {
    public final int direction;
    public final float[] weights;

    public final int shape;
    public final float radius;
    public final float size;

    public ShapeMetrics(int id, float directionValue, float[] weights, float x, float y, float shapeValue, float radius, float extent) {
        // A positive value gives 2, and zero or a negative value gives 1; shape follows the same
        // rule with 3 or 0.
        this.direction = directionValue > 0.0f ? 2 : 1;
        this.weights = weights;
        this.shape = shapeValue > 0.0f ? 3 : 0;
        this.radius = radius;
        float total = 0.0f;
        for (float weight : weights) {
            total += weight;
        }
        // Weights {1, 0.5} sum to 1.5, and 1.5 * 32 + 24 gives 72; an empty array gives 24.
        this.size = (total * 32.0f) + 24.0f;
    }
}

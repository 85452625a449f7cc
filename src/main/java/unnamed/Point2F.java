/*
 * Mutable float point; the no-arg and int constructors both leave x and y at zero.
 */
package unnamed;

public final class Point2F {
	public float x;
	public float y;

	public static final Point2F ZERO = new Point2F(0f, 0f);

	public Point2F() {
	}

	public Point2F(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point2F(int ignored) {
	}
}

/*
 * Abstract base whose subclasses draw a DrawPlan onto a Canvas through a given Matrix and
 * rotation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

abstract public class MatrixDrawable
{
	public static final Matrix SHARED_MATRIX = new Matrix();
	public final Matrix matrix = new Matrix();

	abstract public void draw(Matrix matrix, DrawPlan page, int rotation, Canvas canvas);
}

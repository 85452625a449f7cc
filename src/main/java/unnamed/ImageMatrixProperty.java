/*
 * Animatable property for an ImageView's image matrix. get copies the current matrix into one
 * reused Matrix, so each returned value is overwritten by the next get; set applies the given
 * matrix directly.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
  public final Matrix tempMatrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public final Object get(Object object) {
    Matrix imageMatrix = ((ImageView) object).getImageMatrix();
    Matrix matrix = this.tempMatrix;
    matrix.set(imageMatrix);
    return matrix;
  }

  @Override
  public final void set(Object object, Object imageMatrix) {
    ((ImageView) object).setImageMatrix((Matrix) imageMatrix);
  }
}

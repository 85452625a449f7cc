/*
 * Keeps a 2D touch translation and scale as two-element arrays plus a Matrix. scale multiplies
 * only the second component of both arrays, translateX adds only to the first translation
 * component, and reset zeroes everything except scale[0], which returns to 1, and resets the
 * matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Arrays;

public final class TouchTransform {
    public final float[] translation;
    public final float[] scale;
    public final Matrix matrix;

    public TouchTransform(float[] translationValues, float[] scaleValues) {
        this.translation = new float[2];
        this.scale = new float[2];
        // The first two entries are copied into fresh arrays, so later changes to the caller's
        // arrays do not affect this object; arrays shorter than two throw.
        System.arraycopy(translationValues, 0, this.translation, 0, 2);
        System.arraycopy(scaleValues, 0, this.scale, 0, 2);
        this.matrix = new Matrix();
    }

    public final void reset() {
        Arrays.fill(this.translation, 0.0f);
        Arrays.fill(this.scale, 0.0f);
        float[] scaleArray = this.scale;
        scaleArray[0] = 1.0f;
        this.matrix.reset();
    }

    public final void scale(float sFactor) {
        float[] tempTouchTranslation = this.translation;
        // Example: translation (4, 10) and scale (1, 2) with factor 0.5 become translation (4, 5)
        // and scale (1, 1).
        tempTouchTranslation[0] *= 1.0f;
        tempTouchTranslation[1] *= sFactor;
        float[] tempTouchScale = this.scale;
        tempTouchScale[0] *= 1.0f;
        tempTouchScale[1] *= sFactor;
    }

    public final void translateX(float tXFactor) {
        float[] tempTouchTranslation = this.translation;
        tempTouchTranslation[0] += tXFactor;
        tempTouchTranslation[1] += 0.0f;
    }

    public TouchTransform() {
        this.translation = new float[2];
        this.scale = new float[2];
        this.scale[0] = 1.0f;
        this.matrix = new Matrix();
    }
}

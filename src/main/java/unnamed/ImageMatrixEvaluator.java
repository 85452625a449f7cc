/*
 * Animates between two Matrix values by combining each of their nine entries through kk6.t with
 * the fraction, and records the fraction on the holder first. Two scratch arrays and one output
 * Matrix are reused on every call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class ImageMatrixEvaluator implements TypeEvaluator {
    public final v92 d;
    public final float[] a;
    public final float[] b;
    public final Matrix c;

    public ImageMatrixEvaluator(v92 holder) {
        this.d = holder;
        this.a = new float[9];
        this.b = new float[9];
        this.c = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        d.p = fraction;
        float[] startMatrixValues = this.a;
        startMatrix.getValues(startMatrixValues);
        float[] endMatrixValues = this.b;
        endMatrix.getValues(endMatrixValues);
        for (int i = 0; i < 9; i++) {
            float endVal = endMatrixValues[i];
            endMatrixValues[i] = kk6.t(endVal, startMatrixValues[i], fraction, startMatrixValues[i]);
        }
        Matrix targetMatrix = this.c;
        targetMatrix.setValues(endMatrixValues);
        // The same Matrix instance is returned each time, so a caller that keeps a result sees it
        // change on the next evaluate.
        return targetMatrix;
    }
}

package unnamed;

import android.graphics.Matrix;

/**
 * A 3x3 matrix of floats in row-major order (the nine values of an android.graphics.Matrix),
 * identity when made empty.
 */
public final class Matrix3x3 {
    public final float[] values = new float[9];

    public Matrix3x3() {
        values[0] = 1f;
        values[4] = 1f;
        values[8] = 1f;
    }

    public Matrix3x3(float[] source) {
        System.arraycopy(source, 0, values, 0, 9);
    }

    public Matrix3x3(Matrix matrix) {
        matrix.getValues(values);
    }

    public float get(int row, int column) {
        return values[row * 3 + column];
    }

    public void set(int row, int column, float value) {
        values[row * 3 + column] = value;
    }

    /** This matrix times other (this applied after other). */
    public Matrix3x3 multiply(Matrix3x3 other) {
        Matrix3x3 result = new Matrix3x3(new float[9]);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float sum = 0f;
                for (int k = 0; k < 3; k++) {
                    sum += get(row, k) * other.get(k, column);
                }
                result.set(row, column, sum);
            }
        }
        return result;
    }
}

package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/** The view matrix calls ViewUtilsCompat makes where the platform has them (a missing one throws NoSuchMethodError). */
public final class ViewMatrixApi {
    private ViewMatrixApi() {
    }

    public static void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    public static void setGroupMatrix(ViewGroup group, Matrix matrix) {
        group.setAnimationMatrix(matrix);
    }
}

package unnamed;

import android.graphics.Matrix;
import android.view.View;

/** API 29+: the view methods ViewUtilsCompat reaches through helpers are public here. */
public class ViewUtilsCompat29 extends ViewUtilsCompat {

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
}

package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * The base of the transition view helpers (ViewUtilsCompat and its API 29 form), and the
 * View.mViewFlags field that ViewUtilsCompat looks up once (sViewFlagsFetched) and then writes
 * through (null when the field is missing).
 */
public abstract class ObjectUtils {
    public static Field sViewFlagsField;
    public static boolean sViewFlagsFetched;

    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setAnimationMatrix(View view, Matrix matrix);

    public abstract void setGroupMatrix(ViewGroup group, Matrix matrix);
}

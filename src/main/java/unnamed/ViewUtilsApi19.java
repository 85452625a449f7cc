/*
 * Applies view bounds, transition visibility and matrices through compat helpers. Each helper is
 * guarded by a static flag, and the first NoSuchMethodError turns that flag off, after which the
 * operation silently does nothing. On API 28, transition visibility is instead written into View's
 * mViewFlags field by reflection.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsApi19 extends LauncherBackupUtils {

    /**
     * These flags are static, so one failure disables an operation for every instance; this class
     * only ever sets them to false.
     */
    public static boolean canUseMatrixTransform = true;
    public static boolean canUseGroupMatrix = true;
    public static boolean canUseLeftTopRightBottom = true;
    public static boolean canUseTransitionVisibility = true;

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {

        if (canUseLeftTopRightBottom) {
            try {
                BoundsCompat.setLeftTopRightBottom(v, left, top, right, bottom);
            } catch (NoSuchMethodError err) {
                canUseLeftTopRightBottom = false;
            }
        }
    }

    @Override
    public void setTransitionVisibility(View v, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            // The field lookup runs once, guarded by unusedFlag. A failed lookup is logged and the
            // flag is still set; after that, the write is skipped whenever viewAlphaField is null.
            if (!unusedFlag) {
                try {
                    viewAlphaField = View.class.getDeclaredField("mViewFlags");
                    viewAlphaField.setAccessible(true);
                } catch (NoSuchFieldException js) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                unusedFlag = true;
            }
            Field field = viewAlphaField;
            if (field != null) {
                try {
                    // Example: flags 0x1C with INVISIBLE (4) become (0x1C & ~0xC) | 4 = 0x14; an
                    // access failure leaves the flags unchanged.
                    int tag = field.getInt(v);
                    // Clear the visibility bits (0xc) and apply the new visibility.
                    field.setInt(v, ((tag & (~0xc)) | visibility));
                } catch (IllegalAccessException ignored) {
                }
            }
        } else if (canUseTransitionVisibility) {
            try {
                TransitionVisibilityCompat.setTransitionVisibility(v, visibility);
            } catch (NoSuchMethodError err) {
                canUseTransitionVisibility = false;
            }
        }
    }

    @Override
    public void setViewMatrix(View v, Matrix matrix) {
        if (canUseMatrixTransform) {
            try {
                MatrixCompat.setViewMatrix(v, matrix);
            } catch (NoSuchMethodError err) {
                canUseMatrixTransform = false;
            }
        }
    }

    @Override
    public void setGroupMatrix(ViewGroup vg, Matrix matrix) {
        if (canUseGroupMatrix) {
            try {
                MatrixCompat.setGroupMatrix(vg, matrix);
            } catch (NoSuchMethodError err) {
                canUseGroupMatrix = false;
            }
        }
    }
}

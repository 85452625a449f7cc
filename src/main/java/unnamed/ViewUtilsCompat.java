/*
 * Sets view visibility, layout bounds and animation or group matrices through helper methods. On
 * API 28 only, visibility is instead written into the mViewFlags field by reflection. Each
 * helper-backed operation has a static flag that is cleared the first time its helper throws
 * NoSuchMethodError, and the operation then silently does nothing. The reflected field is looked
 * up once and kept in ObjectUtils.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtilsCompat extends ObjectUtils {

    public static boolean sVisibilityAvailable = true;
    public static boolean sLayoutAvailable = true;
    public static boolean sAnimationMatrixAvailable = true;
    public static boolean sGroupMatrixAvailable = true;

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        // On API 28 the visibility bits of mViewFlags are written through reflection
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // The lookup is tried only once per process; if it fails, later calls skip the write
            // because the field is null.
            if (!ObjectUtils.sViewFlagsFetched) {
                try {
                    ObjectUtils.sViewFlagsField = View.class.getDeclaredField("mViewFlags");
                    ObjectUtils.sViewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                ObjectUtils.sViewFlagsFetched = true;
            }
            if (ObjectUtils.sViewFlagsField != null) {
                try {
                    int flags = ObjectUtils.sViewFlagsField.getInt(view);
                    // Clears mask 0xC (the visibility bits) and ORs in the new value: flags 0x8
                    // with visibility 4 gives 0x4.
                    ObjectUtils.sViewFlagsField.setInt(view, flags & ~0xc | visibility);
                } catch (IllegalAccessException e) {
                }
            }
            // API 28 always returns here and never calls the helper, even if the reflective write
            // failed.
            return;
        }
        if (sVisibilityAvailable) {
            try {
                ViewTransitionHelper.applyTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e) {
                // The flag is never set back to true, so this and every later call skip the
                // helper.
                sVisibilityAvailable = false;
            }
        }
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sLayoutAvailable) {
            try {
                ViewBoundsUtil.setBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // As with visibility, one missing-method error turns bounds updates into a no-op
                // from then on.
                sLayoutAvailable = false;
            }
        }
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (sAnimationMatrixAvailable) {
            try {
                ViewMatrixApi.setAnimationMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                // After the first failure, animation matrices are no longer applied.
                sAnimationMatrixAvailable = false;
            }
        }
    }

    @Override
    public void setGroupMatrix(ViewGroup group, Matrix matrix) {
        if (sGroupMatrixAvailable) {
            try {
                ViewMatrixApi.setGroupMatrix(group, matrix);
            } catch (NoSuchMethodError e) {
                // After the first failure, group matrices are no longer applied.
                sGroupMatrixAvailable = false;
            }
        }
    }
}

/*
 * Static pass-through returning a ViewGroup's clip-to-padding setting.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupUtils {
    public static boolean isClipToPadding(ViewGroup v) {
        return v.getClipToPadding();
    }
}

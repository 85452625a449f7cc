/*
 * Holds four values read from a view's XML attributes under the PropertySet styleable: a
 * visibility mode, a count, a ratio and an offset.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LayoutAttributes {

    public int mode;
    public int count;
    public float ratio;
    public float offset;

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.lanravik.launcher.R.styleable.PropertySet);
        final int n = a.getIndexCount();
        // Only attributes actually present are visited, and each read uses the field's current
        // value as its default, so absent attributes leave earlier values untouched.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == 1) {
                ratio = a.getFloat(attr, ratio);
            } else if (attr == 0) {
                // The raw enum value 0, 1 or 2 is mapped through the array to the matching View
                // visibility constant.
                mode = a.getInt(attr, mode);
                // The raw value (visible, invisible, gone) indexes the view visibility flags.
                mode = new int[]{android.view.View.VISIBLE, android.view.View.INVISIBLE, android.view.View.GONE}[mode];
            } else if (attr == 4) {
                count = a.getInt(attr, count);
            } else if (attr == 3) {
                offset = a.getFloat(attr, offset);
            }
        }
        // The TypedArray is returned to the pool only after every index has been read.
        a.recycle();
    }
}

/*
 * Holds weight, visibility, orientation and alpha read from one styled attribute set.
 * readAttributes updates only the attributes present and keeps the current values of the others.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 *  Layout properties read from a styled attribute set.
 */
public final class StyleAttributes {
    public float weight;
    public int type;
    public int orientation;
    public float alpha;

    public final void readAttributes(Context context, AttributeSet attrs) {
         TypedArray a = context.obtainStyledAttributes(attrs, com.lanravik.launcher.R.styleable.PropertySet);
         int count = a.getIndexCount();

         for(int i = 0; i < count; ++i) {
             int attr = a.getIndex(i);
             if (attr == 1) {
                 this.weight = a.getFloat(attr, this.weight);
             } else if (attr == 0) {
                 // The stored enum index is mapped through the table to a View constant: 0 gives
                 // VISIBLE, 1 INVISIBLE and 2 GONE.
                 int paramsType = this.type = a.getInt(attr, this.type);
                 this.type = new int[]{android.view.View.VISIBLE, android.view.View.INVISIBLE, android.view.View.GONE}[paramsType];
             } else if (attr == 4) {
                 this.orientation = a.getInt(attr, this.orientation);
             } else if (attr == 3) {
                 this.alpha = a.getFloat(attr, this.alpha);
             }
         }

         // Returns the TypedArray to the system. It must not be read after this call.
         a.recycle();
    }
}

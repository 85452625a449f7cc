/*
 * Forwards a line height, given as a TypedValue unit plus a value, to TextView.setLineHeight(int,
 * float).
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewUtils {
    public static void setLineHeight(TextView setLineHeight, int unit, float dimension){
        setLineHeight.setLineHeight(unit, dimension);
    }
}

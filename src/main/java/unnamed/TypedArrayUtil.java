/*
 * Static helper that returns the value type of the attribute at an index in a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayUtil {
    public static int getType(TypedArray a, int index) {
        return a.getType(index);
    }
}

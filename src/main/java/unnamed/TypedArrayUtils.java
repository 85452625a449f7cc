/*
 * Returns the TypedValue type code of the attribute at index, using TypedArray.getType.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayUtils {

    public static int getTypeAt(TypedArray a, int index) {
        return a.getType(index);
    }

}

/*
 * Shared UTF-8 charset and empty-array constants, plus an order-preserving array intersection.
 */
package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Keeps the order of the first array and adds the matching element from the second array, at
     * most once per element of the first. Duplicates in the first array repeat in the result, and
     * a null element there throws NullPointerException. The result array is created as String[].
     */
    public static Object[] intersect(Object[] objArr, Object[] objArr2) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : objArr) {
            for (Object obj2 : objArr2) {
                if (obj.equals(obj2)) {
                    arrayList.add(obj2);
                    break;
                }
            }
        }
        return arrayList.toArray((Object[]) Array.newInstance(String.class, arrayList.size()));
    }
}

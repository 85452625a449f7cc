/*
 * Applies elementEncoder to each element of a collection value, in order. Mode 0 walks an
 * Iterable, every other mode walks an array, and a null value binds nothing.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class CollectionEncoder extends MiscUtils {
    public final int mode;
    public final MiscUtils elementEncoder;

    public CollectionEncoder(MiscUtils encoder, int i) {
        this.mode = i;
        this.elementEncoder = encoder;
    }

    @Override // unnamed.MiscUtils
    public final void bindViewHolder(RequestTarget target, Object obj) {
        switch (this.mode) {
            case 0:
                if (obj != null) {
                    Iterator it = ((Iterable) obj).iterator();
                    while (it.hasNext()) {
                        this.elementEncoder.bindViewHolder(target, it.next());
                    }
                    break;
                }
                break;
            default:
                if (obj != null) {
                    // Reflection lets this branch take primitive arrays as well, whose elements
                    // Array.get boxes. A non-array value makes Array.getLength throw
                    // IllegalArgumentException.
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        this.elementEncoder.bindViewHolder(target, Array.get(obj, i));
                    }
                    break;
                }
                break;
        }
    }
}

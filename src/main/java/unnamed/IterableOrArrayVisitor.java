/*
 * Feeds each element of a container value to a delegate binder, one bindValue call per element, in
 * order. Kind 0 treats the value as an Iterable. Any other kind treats it as an array read through
 * reflection.
 */
package unnamed;

import java.lang.reflect.Array;

public final class IterableOrArrayVisitor extends MiscUtils {
    public final int kind;
    public final MiscUtils delegate;

    public IterableOrArrayVisitor(MiscUtils miscUtils, int i10) {
        this.kind = i10;
        this.delegate = miscUtils;
    }

    @Override
    public final void bindValue(BindTarget target, Object obj) {
        int i11 = this.kind;
        MiscUtils miscUtils = this.delegate;
        switch (i11) {
            case 0:
                Iterable iterable = (Iterable) obj;
                // A null value produces no delegate calls in either branch.
                if (iterable != null) {
                    for (Object element : iterable) {
                        miscUtils.bindValue(target, element);
                    }
                }
                return;
            default:
                if (obj != null) {
                    // Reflective access works for primitive arrays too, since Array.get boxes each
                    // element. A non-array value makes Array.getLength throw
                    // IllegalArgumentException.
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        miscUtils.bindValue(target, Array.get(obj, i));
                    }
                }
                return;
        }
    }
}

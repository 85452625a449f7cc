package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The cast of a sub-key by kind: 0 accepts a CoroutineDispatcherBase (CoroutineDispatcherBase.KEY)
 * and gives null for any other element.
 */
public final class KeyCastFunction implements Function1 {
    public final int kind;

    public KeyCastFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 0:
                return element instanceof CoroutineDispatcherBase ? element : null;
            default:
                return null;
        }
    }
}

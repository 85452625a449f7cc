/*
 * Computes an int from one of two sources chosen by kind. Kind 0 gives the index of an AppInfo in
 * a list, or -1 when absent. Any other kind gives 1 when the CommandRegistry behind a
 * DelegatingHandler finds an entry for the query whose name differs from it, else 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.ToIntFunction;

public final class KeyedIntFunction implements ToIntFunction {
    public final int kind;
    public final Object target;

    public KeyedIntFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int applyAsInt(Object keyword) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((ArrayList) target).indexOf((AppInfo) keyword);
            default:
                DelegatingHandler self = (DelegatingHandler) target;
                String query = (String) keyword;

                Object reg = self.target;
                return ((CommandRegistry) reg).find(query) != null && !((CommandRegistry) reg).find(query).name.equals(query) ? 1 : 0;
        }
    }
}

/*
 * Singleton ClientSettings value whose fields are all unset, with an equality test and a hash that
 * never depend on instance state.
 */
package unnamed;

import java.util.Arrays;

public final class NullFieldsKey implements ClientSettings {
    public static final NullFieldsKey INSTANCE = new NullFieldsKey();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NullFieldsKey)) {
            return false;
        }
        // Every check compares null with null, so the result does not depend on either object's
        // state.
        return LauncherUtils3.equalsNullSafe(null, null) && LauncherUtils3.equalsNullSafe(null, null) && LauncherUtils3.equalsNullSafe(null, null) && LauncherUtils3.equalsNullSafe(null, null) && LauncherUtils3.equalsNullSafe(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        // The hash is taken over the same fixed array every time, so it stays constant for all
        // instances.
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}

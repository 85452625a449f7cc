/*
 * Holds a shared LauncherThemeFactory built with 0. It also provides a guard that null-checks both
 * arguments, and the converter's reader as well when the descriptor kind is GUARDED.
 */
package unnamed;

import java.util.Objects;

public abstract class EventGuardUtils {
    public static final LauncherThemeFactory emptyHolder = new LauncherThemeFactory(0);

    public static final void guardEvent(JsonConverter jsonConverter, ClassDescriptor classDescriptor) {
        classDescriptor.getClass();
        jsonConverter.getClass();
        if (Objects.equals(classDescriptor.getKind(), DescriptorKinds.GUARDED)) {
            jsonConverter.reader.getClass();
        }
    }
}

package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Helpers over serial descriptors. */
public final class ReceiverUtils {
    private ReceiverUtils() {
    }

    /** The names of the descriptor's elements, in a set sized for them. */
    public static Set elementNamesOf(ClassDescriptor descriptor) {
        int count = descriptor.getCount();
        HashSet names = new HashSet(count);
        for (int i = 0; i < count; i++) {
            names.add(descriptor.getEntryName(i));
        }
        return names;
    }
}

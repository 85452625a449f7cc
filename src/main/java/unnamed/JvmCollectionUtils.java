package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The JVM side of the list helpers (CollectionUtils2 extends it).
 */
public abstract class JvmCollectionUtils {

    /** An immutable list holding just element. */
    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }
}

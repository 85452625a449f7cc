/*
 * Holds the constant NONE = 0. Its static initializer copies Provider instances from an iterator
 * into an array, and any failure while getting the iterator is rethrown as
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ProviderLoader {
    public static final int NONE;

    static {
        NONE = 0;
        Iterator iterator;
        try {
            iterator = Arrays.asList(new Provider[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Provider[] providers = (Provider[]) ((Collection) com.google.common.collect.Lists.newArrayList(iterator)).toArray(new Provider[0]);
    }

}

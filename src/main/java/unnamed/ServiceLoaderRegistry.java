/*
 * Builds the providers collection once, at class load, from a list holding one
 * DefaultServiceProvider wrapped by Lists.unmodifiable. Any throwable while creating that list is
 * rethrown as ServiceConfigurationError, which fails class initialization.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderRegistry {
    public static final Collection providers;

    static {
        Iterator iterator;
        try {
            List list = Arrays.asList(new ServiceProvider[] {
                    new DefaultServiceProvider()
            });
            iterator = list.iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        providers = (Collection) Lists.unmodifiable(Lists.toList(iterator));
    }
}

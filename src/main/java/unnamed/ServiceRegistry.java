/*
 * An abstract lookup point where every typed accessor delegates straight to the abstract get, so a
 * subclass supplies only get. The static block collects ValueProvider instances from an iterator
 * over an empty array and sets count to zero. A failure while creating that iterator is rethrown
 * as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final int count;
    static {
        count = 0;
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ValueProvider[0]).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        // 载入已注册的服务提供者（当前列表为空）
        ValueProvider[] providers = (ValueProvider[]) ((Collection) SequenceHelpers.toList(SequenceHelpers.asSequence(iterator))).toArray(new ValueProvider[0]);
    }

    /** The one instance of the service of this class. */
    public abstract <T> T get(Class<T> type);

    /**
     * Each alias returns exactly what get returns, with no caching or null check of its own.
     */
    public <T> T getService(Class<T> type) {
        return get(type);
    }

    public <T> T findService(Class<T> type) {
        return get(type);
    }

    public <T> T resolve(Class<T> type) {
        return get(type);
    }

    public <T> T lookup(Class<T> type) {
        return get(type);
    }

    public <T> T obtain(Class<T> type) {
        return get(type);
    }

    public <T> T find(Class<T> type) {
        return get(type);
    }

    public <T> T require(Class<T> type) {
        return get(type);
    }
}

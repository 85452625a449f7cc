package unnamed;

import com.google.firebase.components.Qualified;

import java.util.Set;

/** A component container's lookups (SharedStateHolder's restricted-container kind). */
public interface ContainerLookup {
    Object get(Class type);

    Object get(Qualified key);

    TransportProvider getProvider(Qualified key);

    TransportProvider getProvider(Class type);

    Set getSet(Qualified key);

    TransportProvider getSetProvider(Qualified key);

    DeferredValue getDeferred(Qualified key);

    DeferredValue getDeferred(Class type);
}

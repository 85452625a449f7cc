package unnamed;

import com.google.firebase.components.Qualified;

import java.util.Set;

/**
 * Gives the dependencies of a component: an instance, a provider or a deferred value per key, and
 * the set of instances registered under a key.
 */
public interface DependencyContainer {

    Object get(Class type);

    Object getInstance(Qualified key);

    ValueProvider getProvider(Qualified key);

    ValueProvider getProviderByClass(Class type);

    DeferredValue getDeferred(Qualified key);

    DeferredValue getDeferredByClass(Class type);

    Set getSetProvider(Qualified key);

    ValueProvider getSetProviderOfProvider(Qualified key);
}

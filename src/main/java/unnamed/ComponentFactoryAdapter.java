/*
 * Holds two values of the same component type and an int selector. When asked to create a
 * component, it passes both values and the supplied container to one of two registrar helpers,
 * chosen by the selector.
 */
package unnamed;

import com.google.firebase.appcheck.playintegrity.FirebaseAppCheckPlayIntegrityRegistrar;
import com.google.firebase.functions.FunctionsRegistrar;

public final class ComponentFactoryAdapter
    implements ComponentFactory
{

    public ComponentFactoryAdapter(com.google.firebase.components.a qualified, com.google.firebase.components.a qualified1, int i)
    {
        factoryType = i;
        first = qualified;
        second = qualified1;
    }

    @Override
    public final Object create(ContainerHolder containerholder)
    {
        // Selector 0 picks the App Check Play Integrity registrar. Every other value, including
        // negatives, falls through to the Functions registrar.
        switch (factoryType)
        {
            case 0:
                return FirebaseAppCheckPlayIntegrityRegistrar.a(first, second, containerholder);
            default:
                return FunctionsRegistrar.a(first, second, containerholder);
        }
    }

    public final int factoryType;
    public final com.google.firebase.components.a first;
    public final com.google.firebase.components.a second;
}

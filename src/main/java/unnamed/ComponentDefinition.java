/*
 * Describes one component as an immutable value: its optional name, the interfaces it provides,
 * its dependencies, its instantiation and type codes, the factory that produces it, and the events
 * it publishes. The static create method builds such a description around a fixed value wrapped in
 * a ConstantComponentFactory. The methods required and optional each start a ComponentBuilder from
 * a single key or class.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {
    public final Set dependencies;
    public final Set publishedEvents;
    public final Set interfaces;
    public final int instantiation;
    public final int componentType;
    public final ComponentFactory factory;
    public final String componentName;

    /**
     * Each set is wrapped in an unmodifiable view rather than copied, so later changes the caller
     * makes to a passed set still show through, and a null set makes unmodifiableSet throw
     * NullPointerException.
     */
    public ComponentDefinition(String componentName, Set interfaces, Set dependencies, int instantiation, int componentType, ComponentFactory componentFactory, Set publishedEvents) {
        this.componentName = componentName;
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.componentType = componentType;
        this.factory = componentFactory;
        this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
    }

    public static ComponentBuilder required(com.google.firebase.components.a key) {
        return new ComponentBuilder(key, new com.google.firebase.components.a[0]);
    }

    public static ComponentBuilder optional(Class cls) {
        return new ComponentBuilder(cls, new Class[0]);
    }

    public static ComponentDefinition create(Object value, Class anInterface, Class... additionalInterfaces) {
        HashSet providedInterfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet publishedEvents = new HashSet();
        providedInterfaces.add(com.google.firebase.components.a.a(anInterface));
        for (Class additional : additionalInterfaces) {
            Preconditions.checkNotNull(additional, "Null interface");
            providedInterfaces.add(com.google.firebase.components.a.a(additional));
        }
        ConstantComponentFactory valueFactory = new ConstantComponentFactory(value);
        // Gives a component with a null name, no dependencies, no published events and both codes
        // 0; the interface and dependency sets are copied into fresh HashSets before the
        // constructor wraps them.
        return new ComponentDefinition((String) null, new HashSet(providedInterfaces), new HashSet(dependencies), 0, 0, valueFactory, publishedEvents);
    }

    @Override
    public String toString() {
        // Leaves out the name, factory and published events, so one interface and no dependencies
        // prints as Component<[...]>{0, type=0, deps=[]}.
        return "Component<" + Arrays.toString(interfaces.toArray()) + ">{" + instantiation + ", type=" + componentType + ", deps=" + Arrays.toString(dependencies.toArray()) + "}";
    }
}

/*
 * Immutable description of a service, built from a MultiTypeHelper whose primary is the service
 * name and whose secondary is a list of MethodDescriptor. The constructor checks every method
 * before copying the list into an unmodifiable one, and toString prints the name and the methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ServiceDescriptor {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public final String name;
    public final List methods;

    public ServiceDescriptor(MultiTypeHelper builder) {
        super();
        this.name = (String) builder.primary;

        var methods = (ArrayList<MethodDescriptor>) builder.secondary;
        var names = new HashSet<String>(methods.size());

        // Each method must be non-null, belong to this service name, and have a fullMethodName not
        // seen before; the first failure throws and no descriptor is built.
        for (var method : methods) {
            Checks.checkNotNull(method, "method");

            String simpleName = method.fullMethodName;
            String serviceName = method.serviceName;
            com.google.common.base.Preconditions.checkArgument(
                    name.equals(serviceName),
                    "service names %s != %s", serviceName, name);

            // HashSet.add returns false for a repeated name, so two methods with the same
            // fullMethodName fail with "duplicate name".
            com.google.common.base.Preconditions.checkArgument(
                    names.add(simpleName),
                    "duplicate name %s",
                    simpleName);
        }

        // Because the list is copied first, later changes to the builder's list do not reach this
        // descriptor.
        var l = new ArrayList<>(methods);
        this.methods = (List) Collections.unmodifiableList(l);
    }

    //------------------------------------------------------------
    // SECTION: object
    //------------------------------------------------------------

    @Override
    public final String toString() {
        var h = com.google.common.base.MoreObjects.toStringHelper(this);
        h.add("name", name);
        // schemaDescriptor is always null here, so omitNullValues drops it from the output.
        h.add("schemaDescriptor", null);
        h.add("methods", methods);
        h.omitNullValues();
        return h.toString();
    }

}

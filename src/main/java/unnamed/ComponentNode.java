package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A component in the dependency graph that is checked for cycles: the components it depends on
 * and the ones that depend on it. outgoing and incoming are the same two sets under the names
 * that the other checker uses.
 */
public final class ComponentNode {
    public final ComponentDefinition definition;
    public final Set<ComponentNode> dependencies = new HashSet<>();
    public final Set<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(ComponentDefinition definition) {
        this.definition = definition;
    }

    public boolean isRoot() {
        return dependents.isEmpty();
    }

    public boolean isLeaf() {
        return dependencies.isEmpty();
    }
}

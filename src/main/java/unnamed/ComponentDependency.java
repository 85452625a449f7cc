package unnamed;

import com.google.firebase.components.Qualified;

/**
 * What a component needs from the container: the qualified type, how many (type: 0 optional,
 * 1 required, 2 a set of all providers) and how it is handed in (injection: 0 the instance,
 * 1 a provider, 2 deferred).
 */
public final class ComponentDependency {
    public final Qualified target;
    public final int type;
    public final int injection;

    public ComponentDependency(Qualified target, int type, int injection) {
        java.util.Objects.requireNonNull(target, "Null dependency interface.");
        this.target = target;
        this.type = type;
        this.injection = injection;
    }

    /** A required dependency on the unqualified type, handed in as the instance. */
    public static ComponentDependency required(Class cls) {
        return new ComponentDependency(Qualified.unqualified(cls), 1, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentDependency)) {
            return false;
        }
        ComponentDependency other = (ComponentDependency) o;
        return this.target.equals(other.target) && this.type == other.type
                && this.injection == other.injection;
    }

    @Override
    public int hashCode() {
        return ((this.target.hashCode() ^ 1000003) * 1000003 ^ this.type) * 1000003 ^ this.injection;
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + this.target + ", type="
                + (this.type == 1 ? "required" : this.type == 0 ? "optional" : "set")
                + ", injection=" + (this.injection == 0 ? "direct" : this.injection == 1 ? "provider" : "deferred")
                + "}";
    }
}
